/*
 * Holds two mutable public strings given at construction.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ActionView;

public final class StringPair
{
	public String first;
	public String second;

	public StringPair(ActionView actionView, String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}
