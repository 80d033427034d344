/*
 * Shows a vertically scrolling list of numbered rows, each scalei(80) tall, below a header band
 * marginTop tall, and lets the user drag, fling or tap a row. onEnter must run first: it loads the
 * bitmaps, obtains the shared tracker and sets an initial scrollY that centres row nb_todo.
 * onAction turns touch events into a scroll offset, a fling velocity and, for a tap, a row index
 * passed to onSelect. onRender draws only the visible rows shifted by scrollY, fades the row that
 * slides under the header, then draws a scrollbar. scrollY, selected, nb_todo and isPack are
 * shared by all of these.
 */
package com.jalreto.game.Wired.free;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.TouchScreen;
import com.jalreto.game.engine.VelocityTracker;

public class Choose extends GameStage {

    public Bitmap levelDONE;
    public Bitmap levelLOCKED;
    public Bitmap levelTODO;
    public Bitmap star;
    public Bitmap starNOT;
    String res_title = "";
    String prefix = "";
    int nb_elements = 1;
    int nb_todo = 0;
    int margin;
    int marginTop;
    /**
     * Pixels of list content scrolled above the list top, kept between 0 and the maximum found in
     * onEnter and onAction.
     */
    protected float scrollY;
    private int normalSize;
    private int bigSize;
    /**
     * Static, so one tracker, last touch y and fling velocity are shared by every instance.
     */
    private static VelocityTracker _tracker;
    private static float _ly;
    private static float _velocity;
    private int touchX;
    private int touchY;
    private boolean movingV;
    /**
     * Row index last tapped, or -1 for none; renderWorld highlights it.
     */
    public int selected = -1;
    int marginBottom;
    boolean ready = false;
    boolean isPack = false;

    public Choose() {
        movingV = false;
        res_title = "WIRED";
        prefix = "WIRED";
        nb_elements = 100;
        nb_todo = 0;
    }

    /**
     * Hook with an empty body here; onAction calls it with the tapped row index.
     */
    void onSelect(int i) {
    };

    /**
     * Fixed at 2 here; renderWorld reads it for rows below nb_todo to decide how many of the three
     * star slots to fill.
     */
    int getStar(int i) {
        return 2;
    }

    @Override
    public void onEnter() {
        // Cleared while the fields are rebuilt so onRender draws only the background until setup
        // ends.
        ready = false;
        super.onEnter();
        marginBottom = Game.scalei(80);
        levelDONE = Game.getBitmap(136);
        levelTODO = Game.getBitmap(134);
        levelLOCKED = Game.getBitmap(135);
        star = Game.getBitmap(152);
        starNOT = Game.getBitmap(151);
        marginTop = Game.scalei(100);
        margin = Game.scalei(2);
        int ih = Game.scalei(80);
        normalSize = Game.scalei(18);
        bigSize = Game.scalei(24);

        if (_tracker == null)
            _tracker = VelocityTracker.obtain();

        // Centres row alignWith() in the list area. E.g. ih 80, nb_todo 5, height 800, marginTop
        // 100: 400 - 620/2 = 90.
        scrollY = alignWith() * ih
                - (Game.getBufferHeight() - marginTop - ih) / 2;
        scrollY = Math.max(0, scrollY);
        // Largest scroll puts the last row just above marginBottom: with 100 rows, 8000 + 100 -
        // 800 + 80 = 7380.
        scrollY = Math.min(scrollY, nb_elements * ih + marginTop
                - Game.getBufferHeight() + marginBottom);
        selected = -1;
        movingV = false;
        ready = true;
    }

    public int alignWith() {
        return nb_todo;
    }

    @Override
    public void onAction() {
        int ly;
        int lx;
        if (TouchScreen.eventDown) {
            touchX = TouchScreen.x;
            touchY = TouchScreen.y;
            movingV = false;
        } else if (TouchScreen.eventMoving) {
            // A drag counts as a scroll once it has moved more than 10 px vertically and more
            // vertically than horizontally; after that, lifting the finger is not a tap.
            if (!movingV) {
                lx = Math.abs(TouchScreen.x - touchX);
                ly = Math.abs(TouchScreen.y - touchY);
                if (ly > 10 && ly > lx)
                    movingV = true;

            }
        } else if (TouchScreen.eventUp) {
            if (!movingV) {
                // Maps screen y to a row. E.g. y 350, marginTop 100, scrollY 90: 250 + 90 = 340,
                // and 340 / 80 = 4. The += on an int truncates scrollY.
                ly = TouchScreen.y - marginTop;
                if (ly > 0) {
                    ly += scrollY;
                    ly /= Game.scalei(80);
                    selected = ly;
                    onSelect(ly);
                }
            }

        }

        // -- SCROLLING
        if (TouchScreen.eventUp) {
            _tracker.addMovement(TouchScreen.x, TouchScreen.y);
            _tracker.computeCurrentVelocity(100);
            // Negated because a finger moving up (falling y) must raise scrollY.
            _velocity = -_tracker.getYVelocity();
        } else if (TouchScreen.eventDown) {
            _tracker.addMovement(TouchScreen.x, TouchScreen.y);
            _ly = TouchScreen.y;
            _velocity = 0;
        } else if (TouchScreen.eventMoving) {
            _tracker.addMovement(TouchScreen.x, TouchScreen.y);
            scrollY += (_ly - TouchScreen.y);
            _ly = TouchScreen.y;

        }
        scrollY += _velocity;
        if (_velocity != 0) {
            // Each frame keeps 80% of the velocity, e.g. 20, 16, 12.8, and so on, until it drops
            // below 1 and stops.
            _velocity *= 0.8f;
            if (Math.abs(_velocity) < 1)
                _velocity = 0;
        }

        scrollY = Math.max(0, scrollY);
        scrollY = Math.min(scrollY, nb_elements * Game.scalei(80) + marginTop
                - Game.getBufferHeight() + marginBottom);

    }

    @Override
    public void onRender() {
        int fadeHeight;
        Game.drawBitmap(Game.getBitmap(90), 0, 0, Game.mBufferWidth,
                Game.mBufferHeight);

        if (!ready)
            return;

        App.drawMoney();
        if (!isPack)
            App.painterTitle.draw(res_title, Game.mBufferCW, Game.scalei(70));
        else
            Game.drawBitmap(Game.getBitmap(142), Game.mBufferCW
                    - Game.scalef(152f), Game.scalei(30));

        // First and end row indexes in view. E.g. scrollY 90, height 800, marginBottom 80: ti = 1
        // and ei = ceil(730 / 80) = 10, so rows 1 to 9 are drawn.
        int ti = (int) Math.floor(scrollY / Game.scalei(80));
        int ei = (int) Math.ceil((scrollY + Game.getBufferHeight()
                - Game.scalei(80) - marginBottom)
                / Game.scalei(80));
        ti = Math.max(0, ti);
        ei = Math.min(nb_elements, ei);

        // Lignes visibles

        Game.mCanvas.save();
        Game.mCanvas
                .clipRect(0, marginTop, Game.getBufferWidth(), Game
                        .getBufferHeight());
        Matrix matrix;
        matrix = Game.mCanvas.getMatrix();
        // Rows are laid out at marginTop + i * 80 in content space; this shift moves them up by
        // scrollY, and the clip hides anything above marginTop.
        matrix.postTranslate(0, -scrollY);
        Game.mCanvas.setMatrix(matrix);

        for (int i = ti; i < ei; i++) {
            renderWorld(i, new Paint(), 0);
        }

        Game.mCanvas.restore();

        // Grand fade
        Paint p = new Paint();

        // Fade band height in pixels above marginTop; step spreads 255 alpha over it, so
        // fadeHeight must be positive or step divides by zero.
        fadeHeight = (marginTop - Game.scalei(80)) / 2;
        float step = 255f / fadeHeight;

        float color;
        // Redraws row ti one pixel strip at a time in the band above marginTop. Strip i has color
        // = i * step subtracted from alpha, so higher strips are fainter. E.g. fadeHeight 10 gives
        // step 25.5, and strip 9 loses 229.5.
        for (int i = 1; i < fadeHeight; i++) {
            color = i * step;

            float[] color_matrix = {
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, -color
            };
            ColorFilter cf = new ColorMatrixColorFilter(color_matrix);

            p.setColorFilter(cf);

            Game.mCanvas.save();
            Game.mCanvas
                    .clipRect(0, marginTop - i, Game.getBufferWidth(),
                            marginTop - i + 1);
            Game.mCanvas.setMatrix(matrix);

            renderWorld(ti, p, color);

            Game.mCanvas.restore();
        }

        renderScrollbar();
    }

    void renderWorld(int i, Paint p, float dty) {
        p.setTextSize(Game.scalei(30));
        p.setTypeface(Font.main);

        int lh = Game.scalei(80);
        int y = marginTop + i * lh; // Position verticale
        int x = Game.scalei(5); // Position horizontale

        // Fond de la ligne
        if (i == selected) {
            // Raising alpha by dty offsets the colour matrix's alpha cut, leaving base * (1 - dty
            // / 255). E.g. 125 with dty 229.5 gives 242, and after the cut about 12.5.
            p.setColor(Color
                    .argb((int) (125 * (1 - dty / 255f) + dty), 0, 255, 0));
            Game.drawRect(0, y, Game.getBufferWidth(), lh, p);
            p.setColor(Color.WHITE);
        } else if (i % 2 == 1) {
            p.setColor(Color.argb(
                    (int) (50 * (1 - dty / 255f) + dty), 255, 255, 255));
            Game.drawRect(0, y, Game.getBufferWidth(), lh, p);
            p.setColor(Color.WHITE);
        } else {
            p.setColor(Color.argb((int) (20 * (1 - dty / 255f) + dty), 0, 0,
                    0));
            Game.drawRect(0, y, Game.getBufferWidth(), lh, p);
            p.setColor(Color.WHITE);
        }

        Bitmap icon = levelLOCKED;
        if (!isPack) {
            // Outside pack mode, rows before nb_todo are done, row nb_todo is current and later
            // rows are locked. In pack mode, 100 progress means done and unlocked means current.
            if (i == nb_todo)
                icon = levelTODO;
            else if (i < nb_todo)
                icon = levelDONE;
        } else {
            int pr = ManagerProgress.getPackProgress(i);
            if (pr == 100)
                icon = levelDONE;
            else if (ManagerProgress.isUnlocked(i))
                icon = levelTODO;
        }
        Game.drawBitmap(icon, x, y + margin + Game.scalei(10), p);

        // Texte
        String txt = prefix;
        txt += " " + (i + 1);
        int txSize;
        if (i == nb_todo)
            txSize = bigSize;
        else
            txSize = normalSize;

        if (!isPack) {

            // Etoiles

            if (i < nb_todo) {
                int xp = Game.getBufferWidth() - x;
                int yp = y + (lh - starNOT.getHeight()) / 2;
                int nb = getStar(i);
                // Slots are placed right to left from the right edge, and slot j is filled when 3
                // - j <= nb. With nb 2, j = 1 and 2 are filled, which are the two leftmost slots.
                for (int j = 0; j < 3; j++) {
                    xp -= starNOT.getWidth();
                    Game.drawBitmap(starNOT, xp, yp, p);
                    if (3 - j <= nb)
                        Game.drawBitmap(star, xp, yp, p);
                }
            }
        }

        x += icon.getWidth() + margin * 2;

        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setStrokeWidth(Game.scalei(2));
        p.setColor(0xff58e433);
        p.setTextAlign(Paint.Align.LEFT);
        p.setTypeface(Font.main);
        p.setTextSize(txSize);

        // Centrage vertical du texte dans la ligne
        Rect b = new Rect();
        p.getTextBounds(txt, 0, txt.length(), b);
        // Baseline sits half of (text height + row height) below the row top. E.g. 20 and 80 give
        // 50, so the text spans 30 to 50.
        y += (b.height() + lh) / 2;

        int col1 = 0xff2b3990;
        int col2;
        if (i == nb_todo) {
            col1 = 0xff084a0e;
            col2 = 0xff58e433;
        } else if (i > nb_todo) {
            col2 = 0xffc6ddff;
        } else {
            col2 = 0xffffd800;
        }

        p.setColor(col1);

        p.setColor(0xff000000);

        // The first pass draws a black stroked outline; the second fills in col2 on top.
        Game.drawText(txt, x, y, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(col2);

        Game.drawText(txt, x, y, p);
        p.setShader(null);

        if (isPack) {
            if (!ManagerProgress.isUnlocked(i)) {
                // Locked packs show a cost of i * 100, capped at 2000. E.g. row 7 shows 700 and
                // row 25 shows 2000.
                txt = String.valueOf(i * 100 <= 2000 ? i * 100 : 2000);
                Game.drawText(txt, x + Game.scalei(182), y, p);
                Game.drawBitmap(Game.getBitmap(143), x + Game.scalei(150), y
                        - Game.scalei(20));
            } else if (ManagerProgress.getPackProgress(i) >= 0
                    && ManagerProgress.getPackProgress(i) != 0) {
                p.setColor(0xffffffff);
                txt = String.valueOf(ManagerProgress.getPackProgress(i))
                        + " % ";
                Game.drawText(txt, x + Game.scalei(180), y, p);

            }
        }

    }

    void renderScrollbar() {
        int rh = Game.getBufferHeight() - marginTop - margin * 4 - marginBottom;
        int th = nb_elements * Game.scalei(80);

        int height = Game.scalei(80) - margin * 4; // Hauteur du slider
        // The denominator equals the maximum scrollY (rows * 80 - height + marginTop +
        // marginBottom). E.g. 612 - 72 = 540 px of travel over 7380, so at full scroll the thumb
        // reaches the track end.
        int dec = (int) (((rh - height) * (scrollY / (float) (th - rh - margin * 4))));

        int y = marginTop + margin * 2 + dec;
        int x = Game.getBufferWidth() - margin * 2;

        Paint p = new Paint();

        p.setColor(0xff000000);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setStrokeWidth(Game.scalei(2));
        Game.drawRect(x, y, margin, height, p);

        p.setColor(0xff49aaff);
        p.setStyle(Paint.Style.FILL);
        Game.drawRect(x, y, margin, height, p);
    }

    @Override
    public void onBackButton() {
        // Leaves this list for engine stage 1.
        Game.setStage(1);
    }

};
