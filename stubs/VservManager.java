/*
 * Stand-in for the ad service SDK's VservManager, which no registry serves. It shows no ad: the
 * start hands straight over to the MIDlet and the end closes it.
 */
import java.util.Hashtable;

public class VservManager {

	/** Set once the start ad has been passed; FitnessZone reads it in startApp and pauseApp. */
	public static boolean startMainApp = false;

	private FitnessZone midlet;

	public VservManager(FitnessZone midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		midlet.constructorMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
