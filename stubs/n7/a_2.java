// Stand-in for the RangeSeekBar library's OnRangeChangedListener.
package n7;

import com.jaygoo.widget.RangeSeekBar;

public interface a_2 {
    /** onStartTrackingTouch */
    void a(RangeSeekBar view, boolean isLeft);

    /** onStopTrackingTouch */
    void b(RangeSeekBar view, boolean isLeft);

    /** onRangeChanged */
    void c(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
