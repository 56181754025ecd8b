/*
 * A single-method callback interface, implemented by whatever must react to that confirmation.
 */
package unnamed;

/** Told when the user confirms leaving a screen. */
public interface ConfirmListener {
	void onConfirm();
}
