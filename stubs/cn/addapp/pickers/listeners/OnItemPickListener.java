/* Stand-in for AndroidPicker's OnItemPickListener: told the index and item confirmed in a SinglePicker; written from the app's callers. */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
