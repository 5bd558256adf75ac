package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel widget: told when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
