/* Stand-in for AndroidPicker's OnSingleWheelListener: told each time the highlighted item of a SinglePicker changes; written from the app's callers. */
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
