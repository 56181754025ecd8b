package unnamed;

import java.io.Serializable;

/** Passed through from the opener to the opened screen as the "InnerItem" extra. */
public class InnerItem implements Serializable {
}
