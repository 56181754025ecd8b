/*
 * shake() asks CShakeView for the stored view's shake handler and calls its handleShake.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CShakeView;

public class ShakeViewController
{

    public final CShakeView shakeView;

    public ShakeViewController(CShakeView cshakeview)
    {
        shakeView = cshakeview;
    }

    public void shake()
    {
        CShakeView.getShakeHandler(shakeView).handleShake();
    }
}
