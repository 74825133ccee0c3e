package ctrip.android.view.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;

/**
 * An animated GIF read from a file, playing in a loop while it is drawn.
 */
public class GifDrawable extends Drawable implements Animatable {

    /** Frame delay used when the file gives the animation no duration. */
    private static final int DEFAULT_FRAME_MS = 100;

    private Movie movie;
    private long startTime = -1;
    private boolean running = true;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(String filePath) throws IOException {
        movie = Movie.decodeFile(filePath);
        // A zero-sized movie would divide by zero when draw scales it, so it is refused like an
        // undecodable file.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            throw new IOException("not a GIF: " + filePath);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once, so a recycle() between these steps cannot leave a null movie half drawn.
        Movie current = movie;
        if (current == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The loop's clock starts at the first draw, not at construction.
        if (startTime < 0) {
            startTime = now;
        }
        int duration = current.duration();
        // Position within the loop: with a duration of 1000 and 2500 ms elapsed, setTime(500).
        // With no duration it stays on the first frame.
        current.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Empty bounds skip the scaling and draw at natural size.
        if (!bounds.isEmpty()) {
            canvas.scale((float) bounds.width() / current.width(), (float) bounds.height() / current.height());
        }
        current.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
        if (running && duration > 0) {
            // Redraws about every 50 ms (half of DEFAULT_FRAME_MS) while running. A still GIF is
            // drawn once and never rescheduled.
            scheduleSelf(this::invalidateSelf, now + DEFAULT_FRAME_MS / 2);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        // Only clears the flag; the redraw already scheduled still fires once, then the chain
        // ends.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running && movie != null;
    }

    /** Stops the animation and lets go of the decoded GIF; the drawable draws nothing after. */
    public void recycle() {
        running = false;
        movie = null;
    }
}
