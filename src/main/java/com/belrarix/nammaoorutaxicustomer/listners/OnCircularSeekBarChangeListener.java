/*
 * Callbacks a CircularMusicProgressBar reports to its receiver for progress changes, taps and long
 * presses, each passing the bar itself.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.belrarix.nammaoorutaxicustomer.ui.CircularMusicProgressBar;

public interface OnCircularSeekBarChangeListener {
    void onProgressChanged(CircularMusicProgressBar CircularSeekBar, int progress, boolean fromUser);

    void onClick(CircularMusicProgressBar CircularSeekBar);

    void onLongPress(CircularMusicProgressBar CircularSeekBar);
}
