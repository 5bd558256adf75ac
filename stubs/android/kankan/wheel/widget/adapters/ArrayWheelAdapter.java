package kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the kankan wheel widget's adapter: the wheel shows each list item's toString().
 */
public class ArrayWheelAdapter<T> {

	private final List<T> items;

	public ArrayWheelAdapter(Context context, List<T> items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	public CharSequence getItemText(int index) {
		T item = items.get(index);
		return item == null ? "" : item.toString();
	}
}
