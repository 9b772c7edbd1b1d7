/*
 * Completion listener for a MediaPlayer used by QrScanCodePayActivity; it rewinds playback to
 * position zero once the sound finishes.
 */
package net.brilator.smartcommunity.ui.index;

import android.media.MediaPlayer;

class QrScanPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final QrScanCodePayActivity qrScanCodePayActivity;

    QrScanPlayerCompletionListener(QrScanCodePayActivity qrScanCodePayActivity) {
        this.qrScanCodePayActivity = qrScanCodePayActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
