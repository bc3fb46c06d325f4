/*
 * Turns a seek bar position into one of seven piece counts, shows the count in a label while the
 * thumb moves, and saves it under "num_piezas" through the setting only when the user lets go. The
 * count is kept in setting.pieceCount, which other code holding the same setting object sees as
 * well.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

public class PieceCountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Context context;
    public final TextView countLabel;
    public final DrawaerSetting setting;

    public PieceCountSeekBarListener(DrawaerSetting setting, TextView textView, Context context) {
        this.setting = setting;
        this.countLabel = textView;
        this.context = context;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving here rather than in onProgressChanged writes once per drag instead of once for
        // every step.
        this.setting.sharePrefData(this.context, "num_piezas", this.setting.pieceCount);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each band of ten positions maps to a count: 0-9 gives 16, 10-19 gives 36, 20-29 gives
        // 64, 30-39 gives 100, 40-49 gives 144, 50-59 gives 196, and 60 and up gives 256. Each
        // nested test passes inward only when progress is outside the band it checks, so 37 passes
        // the first three tests and stops at 30-39, giving 100.
        this.setting.pieceCount = progress;
        if (progress < 0 || progress >= 10) {
            if (progress <= 9 || progress >= 20) {
                if (progress <= 19 || progress >= 30) {
                    if (progress <= 29 || progress >= 40) {
                        if (progress <= 39 || progress >= 50) {
                            if (progress <= 49 || progress >= 60) {
                                if (progress > 59) {
                                    this.setting.pieceCount = 256;
                                }
                            } else {
                                this.setting.pieceCount = 196;
                            }
                        } else {
                            this.setting.pieceCount = 144;
                        }
                    } else {
                        this.setting.pieceCount = 100;
                    }
                } else {
                    this.setting.pieceCount = 64;
                }
            } else {
                this.setting.pieceCount = 36;
            }
        } else {
            this.setting.pieceCount = 16;
        }
        // The label shows the mapped count, not the raw position.
        this.countLabel.setText(String.valueOf(this.setting.pieceCount));
    }
}
