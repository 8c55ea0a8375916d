/*
 * Stand-in for the distributor's wrapper class iMidlet, of which the game calls only fxEnd(); it
 * is not the distributor's code. fxEnd() comes after destroyApp and ends the MIDlet.
 */
package unnamed;

public class iMidlet {

	public static void fxEnd() {
		__.instance.notifyDestroyed();
	}
}
