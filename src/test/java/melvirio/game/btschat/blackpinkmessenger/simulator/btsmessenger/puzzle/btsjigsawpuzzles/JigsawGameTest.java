/*
 * Drives BtsStaticGamePlayActivity under Robolectric with touch drags, key events and popup
 * clicks. The results are read from its static fields, from the preferences files
 * "MisPreferencias" and "puzzles_media", and from the "DBPuntuacion" SQLite database. Settings are
 * written to preferences before each launch, and play() then advances the main looper so the board
 * and the pieces are in place. pieceImageViews, sliceOrigin and correctIndexes are static, so the
 * assertions read them straight from the class. The last test checks the mask choice of
 * CreateImageSlices on its own, without an activity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.CategoryImagesSub;

@RunWith(RobolectricTestRunner.class)
public class JigsawGameTest {

    /**
     * The game reads its settings from this preferences file, so the tests write and read the same
     * name.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", 0);
    }

    /** Starts the game on picture jin1 with the given style, adjust and order modes. */
    private static BtsStaticGamePlayActivity play(int pieces, int style, int adjust, int order, int load) {
        // commit() writes synchronously, so the piece count, style, adjust and order values are in
        // place before the activity reads them on creation.
        prefs().edit().putInt("num_piezas", pieces).putInt("estilo_pieza", style)
                .putInt("num_ajuste", adjust).putInt("num_ordenar", order).commit();
        // para_cargar 1 asks for the saved game of this picture and piece count, as the resume
        // test shows; 0 starts a fresh game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BtsStaticGamePlayActivity.class)
                .putExtra("nombre_imagen", "jin1").putExtra("para_cargar", load);
        BtsStaticGamePlayActivity game = Robolectric.buildActivity(BtsStaticGamePlayActivity.class, intent).setup().get();
        // Advances the main looper 2100 ms, so work the activity schedules on start with a delay
        // up to that long has run before any piece is touched.
        idle(2100);
        return game;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Coordinates are in the view's own frame, so (0, 0) is its top-left corner; recycle() returns
     * the event to the pool once dispatched.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags piece i with the finger so that its top-left corner ends at (x, y), and lets go. */
    private static void drag(int i, int x, int y) {
        View v = BtsStaticGamePlayActivity.pieceImageViews[i];
        // A one-pixel move follows the down event before the real move, so the gesture registers
        // as a move and not as a bare tap.
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        touch(v, MotionEvent.ACTION_MOVE, 0, -1);
        // Moving the finger by (x - left, y - top) shifts the piece's corner exactly onto the
        // target: a piece at left 100, top 500 sent to (60, 80) moves by (-40, -420).
        touch(v, MotionEvent.ACTION_MOVE, x - v.getLeft(), y - v.getTop());
        touch(v, MotionEvent.ACTION_UP, x - v.getLeft(), y - v.getTop());
        // 50 ms of looper time lets any work posted by the drop finish before the caller asserts.
        idle(50);
    }

    /**
     * Piece positions are read from RelativeLayout margins, which the snap and resume assertions
     * compare with expected coordinates.
     */
    private static RelativeLayout.LayoutParams at(int i) {
        return (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[i].getLayoutParams();
    }

    @Test
    public void piecesDraggedOntoTheirCellsLockAndTheWinIsRecorded() {
        BtsStaticGamePlayActivity game = play(16, 0, 1, 1, 0);
        // as for a player who never changed the count
        prefs().edit().remove("num_piezas").commit();
        // Before any drag, each piece sits in the tray container, with its top at or below
        // gameBoardY.
        View tray = game.findViewById(R.id.contenedorPiezas);
        for (int i = 0; i < 16; i++) {
            View piece = BtsStaticGamePlayActivity.pieceImageViews[i];
            assertEquals(tray, piece.getParent());
            assertTrue("dealt below the board", piece.getTop() >= game.gameBoardY);
        }
        for (int i = 0; i < 16; i++) {
            // Dropping a piece exactly on its sliceOrigin moves it from the tray into layoutPuzzle
            // and appends it to correctIndexes, so after piece i the list holds i + 1 entries.
            drag(i, BtsStaticGamePlayActivity.sliceOrigin[i].x, BtsStaticGamePlayActivity.sliceOrigin[i].y);
            assertEquals(game.findViewById(R.id.layoutPuzzle), BtsStaticGamePlayActivity.pieceImageViews[i].getParent());
            assertEquals(i + 1, BtsStaticGamePlayActivity.correctIndexes.size());
        }
        // Both the fitting sound and the finishing sound must have been played through the
        // SoundPool of the adjuster by the time the last piece locks.
        assertTrue(shadowOf(game.sliceAdjuster.gameSound.soundPool).wasResourcePlayed(R.raw.acoplar_puzzle));
        assertTrue(shadowOf(game.sliceAdjuster.gameSound.soundPool).wasResourcePlayed(R.raw.final_puzzle));
        // The win dialog is fetched only after a further 1500 ms of looper time.
        idle(1500);

        Dialog win = ShadowDialog.getLatestDialog();
        // The dialog shows the piece count followed by a space.
        assertEquals("16 ", ((TextView) win.findViewById(R.id.tvPuzzleBox)).getText().toString());
        // The win is recorded three ways: column nombre16 of table Hechos set to 1 for jin1,
        // preference "16" set to 1, and a "crono16" entry. Each of these names carries the count
        // 16.
        SQLiteDatabase db = new DataBaseSQLiteHelper(game, "DBPuntuacion", null, 1).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT nombre16 FROM Hechos WHERE nombre = ?", new String[]{"jin1"});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
        assertEquals(1, prefs().getInt("16", 0));
        assertTrue(prefs().contains("crono16"));

        // The home button on the win dialog leaves for CategoryImagesSub and finishes the game
        // activity.
        win.findViewById(R.id.btnhome).performClick();
        assertEquals(CategoryImagesSub.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void pieceDroppedBesideItsNeighbourSnapsAndJoinsItsGroup() {
        // With adjust 0 and order 0, dropped pieces join neighbours instead of locking only on
        // their own cells.
        play(16, 0, 0, 0, 0);
        // Piece 0 goes to (60, 80), which is not its own cell.
        drag(0, 60, 80);
        // dropped 12 px right of and 9 px below where piece 1 fits against piece 0
        int dx = BtsStaticGamePlayActivity.sliceOrigin[1].x - BtsStaticGamePlayActivity.sliceOrigin[0].x;
        // dx is the horizontal spacing between the origins of pieces 0 and 1, so (60 + dx, 80) is
        // where piece 1 fits beside piece 0. A drop 12 px right and 9 px low must still snap.
        drag(1, 60 + dx + 12, 80 + 9);
        idle(1000);
        // The groups are read from the adjuster of the activity that owns piece 0, reached through
        // the view's context, since play()'s return value is not kept here.
        List<List<Integer>> groups = ((BtsStaticGamePlayActivity) BtsStaticGamePlayActivity.pieceImageViews[0].getContext()).sliceAdjuster.getGrupo();
        // Sixteen pieces start as sixteen single groups; joining 0 and 1 leaves 15, with the
        // merged pair in the first group.
        assertEquals(15, groups.size());
        assertTrue(groups.get(0).contains(0) && groups.get(0).contains(1));
        // After the snap, piece 1's margins are exactly 60 + dx and 80, so the 12 px and 9 px
        // offsets were removed.
        assertEquals(60 + dx, at(1).leftMargin);
        assertEquals(80, at(1).topMargin);
        // Neither piece lies on its own cell, so correctIndexes stays empty even though the two
        // are joined.
        assertTrue(BtsStaticGamePlayActivity.correctIndexes.isEmpty());
    }

    @Test
    public void backSavesTheGameAndResumingPutsPiecesBack() {
        BtsStaticGamePlayActivity game = play(16, 3, 1, 1, 0);
        // Piece 5 is locked on its own cell, while piece 9 is left at (40, 30) somewhere else on
        // the board.
        drag(5, BtsStaticGamePlayActivity.sliceOrigin[5].x, BtsStaticGamePlayActivity.sliceOrigin[5].y);
        drag(9, 40, 30);
        // Back saves the game and returns to CategoryImagesSub. It also sets jin1_16 to 1 in
        // "puzzles_media", keyed by picture and piece count.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(CategoryImagesSub.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("puzzles_media", 0).getInt("jin1_16", 0));

        // Preferences and play() now ask for style 0 and adjust 0. Yet the resumed game reports
        // style 3 and adjust 1, so a load takes these values from the save rather than from
        // preferences.
        prefs().edit().putInt("estilo_pieza", 0).commit();
        BtsStaticGamePlayActivity resumed = play(16, 0, 0, 1, 1);
        assertEquals(3, BtsStaticGamePlayActivity.puzzleStyle);
        assertEquals(1, BtsStaticGamePlayActivity.adjustType);
        // Piece 5 returns to its origin and piece 9 to (40, 30) inside layoutPuzzle, and only
        // piece 5 is listed in correctIndexes.
        assertEquals(BtsStaticGamePlayActivity.sliceOrigin[5].x, at(5).leftMargin);
        assertEquals(40, at(9).leftMargin);
        assertEquals(30, at(9).topMargin);
        assertEquals(resumed.findViewById(R.id.layoutPuzzle), BtsStaticGamePlayActivity.pieceImageViews[9].getParent());
        assertEquals(List.of(5), BtsStaticGamePlayActivity.correctIndexes);
        // Pieces never moved, such as piece 0, are dealt into the tray again, below the board.
        assertTrue(BtsStaticGamePlayActivity.pieceImageViews[0].getTop() >= resumed.gameBoardY);

        // saving the resumed game replaces its row
        resumed.backPressEvent();
        // Counting rows named jin1_16 in Partidas checks that a second save leaves exactly one
        // row.
        SQLiteDatabase db = new DataBaseSQLiteHelper(resumed, "DBPuntuacion", null, 1).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM Partidas WHERE nombre = 'jin1_16'", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void inGameSettingsSaveAndResetRestartsThePicture() {
        BtsStaticGamePlayActivity game = play(16, 0, 0, 1, 0);
        // botonConfig opens a popup window, and its content view is taken from the application
        // shadow as the latest popup.
        game.findViewById(R.id.botonConfig).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Toggling sound stores num_sonido 0, and toggling the background image stores num_ayuda 1
        // and leaves layoutContenedor with a single child.
        popup.findViewById(R.id.sonido).performClick();
        popup.findViewById(R.id.imagenFondo).performClick();
        assertEquals(0, prefs().getInt("num_sonido", 1));
        assertEquals(1, prefs().getInt("num_ayuda", 0));
        assertEquals(1, ((RelativeLayout) game.findViewById(R.id.layoutContenedor)).getChildCount());

        // Reset opens a second popup. Toggling ajuste there and accepting stores num_ajuste 1 (it
        // was 0), restarts the game on jin1 with para_cargar 0, and finishes the current activity.
        popup.findViewById(R.id.reset).performClick();
        View reset = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reset.findViewById(R.id.ajuste).performClick();
        reset.findViewById(R.id.aceptar).performClick();
        assertEquals(1, prefs().getInt("num_ajuste", 0));
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(BtsStaticGamePlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("jin1", again.getStringExtra("nombre_imagen"));
        assertEquals(0, again.getIntExtra("para_cargar", -1));
        assertTrue(game.isFinishing());

        // every fifth reset passes the ad break on its way back to the game
        prefs().edit().putInt("valor_ads", 4).commit();
        // The activity is rebuilt from the intent the first reset sent, and the ad counter was
        // preset to 4, so the reset below is the one that routes through BaseActivity.
        BtsStaticGamePlayActivity second = Robolectric.buildActivity(BtsStaticGamePlayActivity.class, again).setup().get();
        idle(2100);
        second.findViewById(R.id.botonConfig).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reset).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.aceptar).performClick();
        // BaseActivity is built from the intent the second game sent, and its own next intent must
        // lead back to the game on jin1.
        BaseActivity adBreak = Robolectric.buildActivity(BaseActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
        Intent third = shadowOf(adBreak).getNextStartedActivity();
        assertEquals(BtsStaticGamePlayActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("jin1", third.getStringExtra("nombre_imagen"));
        assertTrue(adBreak.isFinishing());
    }

    @Test
    public void everyStyleCutsPiecesThatTileTheBoard() {
        // For each style from 0 to 4 with 36 pieces, every piece rectangle, taken relative to
        // leftMarginOffset and topMarginOffset, must lie within pieceSize horizontally and
        // gameBoardY vertically.
        for (int style = 0; style <= 4; style++) {
            int pieces = 36;
            BtsStaticGamePlayActivity game = play(pieces, style, 0, 0, 0);
            int left = BtsStaticGamePlayActivity.leftMarginOffset;
            int top = BtsStaticGamePlayActivity.topMarginOffset;
            for (int i = 0; i < pieces; i++) {
                int x = BtsStaticGamePlayActivity.sliceOrigin[i].x - left;
                int y = BtsStaticGamePlayActivity.sliceOrigin[i].y - top;
                String where = "style " + style + " piece " + i;
                assertTrue(where, x >= 0 && y >= 0);
                assertTrue(where, x + BtsStaticGamePlayActivity.pieceWidths[i] <= game.pieceSize);
                assertTrue(where, y + BtsStaticGamePlayActivity.pieceHeights[i] <= game.gameBoardY);
            }
            // Piece 35 is the bottom-right one, so its right and bottom edges must reach pieceSize
            // and gameBoardY exactly; a shortfall would leave part of the board uncovered.
            assertEquals(game.pieceSize, BtsStaticGamePlayActivity.sliceOrigin[pieces - 1].x - left + BtsStaticGamePlayActivity.pieceWidths[pieces - 1]);
            assertEquals(game.gameBoardY, BtsStaticGamePlayActivity.sliceOrigin[pieces - 1].y - top + BtsStaticGamePlayActivity.pieceHeights[pieces - 1]);
            // The last piece must also hold a drawable, so the cutting reached the final index.
            assertNotNull(BtsStaticGamePlayActivity.pieceImageViews[pieces - 1].getDrawable());
        }
    }

    @Test
    public void masksFollowCornersEdgesAndAlternatingTabs() {
        // getImageSliceInPoration takes a style, a piece count and an index and returns a mask
        // number.
        CreateImageSlices slices = new CreateImageSlices();
        // On the 4 by 4 board, rows 0 and 3 use their own masks, and the inner masks 5 and 6 of
        // row 1 swap to 6 and 5 in row 2.
        int[] expected4 = {0, 1, 2, 3, 4, 5, 6, 7, 8, 6, 5, 9, 10, 11, 12, 13};
        for (int i = 0; i < 16; i++) {
            assertEquals(expected4[i], slices.getImageSliceInPoration(0, 16, i));
        }
        // On the 6 by 6 board, row 2 (indices 12 to 17) alternates 6 and 5 between its edge masks
        // 8 and 9.
        int[] row2of6 = {8, 6, 5, 6, 5, 9};
        // Style 3 repeats its masks every four pieces along a row: row 0 runs 0 to 3 then 0, 1,
        // and row 1 runs 4 to 7 then 4, 5.
        int[] style3 = {0, 1, 2, 3, 0, 1, 4, 5, 6, 7, 4, 5};
        for (int i = 0; i < 6; i++) {
            assertEquals(row2of6[i], slices.getImageSliceInPoration(4, 36, 12 + i));
            assertEquals(style3[i], slices.getImageSliceInPoration(3, 36, i));
            assertEquals(style3[6 + i], slices.getImageSliceInPoration(3, 36, 6 + i));
        }
    }
}
