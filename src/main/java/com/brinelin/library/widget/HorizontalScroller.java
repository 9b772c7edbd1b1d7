/*
 * Runnable that pans a ZoomImageView horizontally at constant speed, reposting itself on the
 * view's handler until the duration has passed.
 */
package com.brinelin.library.widget;

class HorizontalScroller implements Runnable {
    final ZoomImageView image;
    final float duration;
    final long startTime;
    final float speed;

    HorizontalScroller(ZoomImageView image, float duration, long startTime,
                       float speed) {
        this.image = image;
        this.duration = duration;
        this.startTime = startTime;
        this.speed = speed;
    }

    public void run() {
        long currentTime = System.currentTimeMillis();
        // Elapsed time is capped at duration, so the last step lands exactly on speed × duration.
        float timeDelta = Math.min(this.duration, currentTime - this.startTime);
        // Pans only the gap between the target offset and the offset already applied in
        // lastScrollX, e.g. speed 2 at 30 ms after 20 ms applies 60 − 40 = 20.
        this.image
                .panBy(
                        speed * timeDelta
                                - this.image.lastScrollX,
                        0.0F
                );
        this.image.lastScrollX = (speed * timeDelta);
        if (timeDelta < this.duration) {
            image.handler
                    .post(this);
        }
    }
}
