/*
 * Lays out the puzzle's shuffled pieces in a tray of one to three rows and slides single pieces by
 * a random offset, working entirely on the static piece views, sizes, positions and order list
 * held by GamePlayActivity. imageSliceSet places every view listed in pieceOrder, then parks the
 * relleno filler view just after the last piece. gameCountDown animates one piece, and its
 * SliceMoveListener turns the animated offset into real layout margins when the animation ends,
 * because a TranslateAnimation moves only the drawing, not the view's layout position.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.util.Random;

import unnamed.AdHelper;

public class GameAnimationAndSetSlice {

    public static void gameCountDown( int Permut, int i, int margenSeparacion,
                                      int Margensup, int n ){

        int diferencia;

        // Decremented below so that Ancho falls in 1..n*300-1; n must be at least 1 or nextInt
        // throws IllegalArgumentException.
        diferencia=((n*100)*3);
        Random rndLong=new Random();
        int Alto=0;
        int Ancho=0;

        int valor = (margenSeparacion + i) - GamePlayActivity.slicePositions[ GamePlayActivity.pieceOrder.get(Permut)].y - Margensup;
        int valor2= (i-GamePlayActivity.slicePositions[ GamePlayActivity.pieceOrder.get(Permut)].y);
        // Keeps the nextInt bound at least 1: with valor=50 and valor2=60, valor2 becomes 49 and
        // Alto is always 49; otherwise Alto is drawn from valor2 to valor-1.
        if (valor2 >= valor)
                valor2 = valor -1;

            Alto= rndLong.nextInt(valor - valor2) +valor2 ;

            diferencia--;
            Ancho=rndLong.nextInt(diferencia)+1;

        TranslateAnimation animation = new TranslateAnimation(0,Ancho, 0, Alto);
        animation.setDuration( 2000 );
        GamePlayActivity.pieceViews[ GamePlayActivity.pieceOrder.get(Permut)].bringToFront();
        GamePlayActivity.pieceViews[ GamePlayActivity.pieceOrder.get(Permut)].startAnimation(animation);
        // The listener receives the same offsets so that the view's final margins match where the
        // animation stopped.
        animation.setAnimationListener( new SliceMoveListener(Permut, Alto, Ancho) );

    }

    public static void imageSliceSet (Context context, int Permut, int margenSeparacion, int Margensup,  int n)
    {
        // The layout runs only while settingsApplied is false; otherwise nothing is moved.
        if( !GamePlayActivity.settingsApplied )
        {
            int sliceSize=0;
            if(GamePlayActivity.cutStyle==3)
            {

                sliceSize=GamePlayActivity.slotHeights[0];
            }else
            {
                sliceSize=GamePlayActivity.slotHeights[Permut];
            }


                // sliceSize must be nonzero here. Worked example: margenSeparacion=300 and
                // sliceSize=90 give 3, so three rows; then PartesColumnas=270,
                // MargenLateral=30/4=7, and required=298 fits within 300.
                int limitatcantidadColumnas = margenSeparacion/sliceSize;
                int columnasColumna =  limitatcantidadColumnas <=3 ? Math.max(limitatcantidadColumnas, 1) :3;


                // Puzzles with fewer than 25 slices always use a single row.
                if(GamePlayActivity.sliceCount<25)
                {
                    columnasColumna=1;
                }

                int PartesColumnas=columnasColumna*sliceSize;
                int oro=columnasColumna+1;
                // This goes negative when one slice is wider than margenSeparacion. Java division
                // truncates toward zero, so required can then exceed acumular and trigger the
                // fallback below.
                int MargenLateral= (margenSeparacion-PartesColumnas)/(oro);

                int acumular=margenSeparacion;

                int margenlado=MargenLateral;
                int required = oro* MargenLateral + PartesColumnas;


                // the columns plus their margins do not fit: use one column less, keeping at least one
                if( acumular <required  )
                {
                    columnasColumna=Math.max(oro -2, 1)   ;
                    int s =columnasColumna+1;
                    int solar=  columnasColumna*sliceSize;
                    int f=(margenSeparacion-solar)/(s);
                    margenlado=f;

                }

                int margensclr = n*14/100;

                int margenes=Margensup+GamePlayActivity.boardTopMargin;
                int separation=margensclr;
                int totalPiezas=GamePlayActivity.pieceOrder.size();
                // Reduced to 0 or 1 so that each row holds totalPiezas/columnasColumna pieces plus
                // one when they don't divide evenly. For example, 25 pieces in 3 rows give 9, 9
                // and 7.
                int filaExtra= totalPiezas%columnasColumna;


                if (filaExtra !=0)
                {
                    filaExtra=1;
                }

                int culo=1;

                for(int z=0; z < totalPiezas; z++)
                {
                    RelativeLayout.LayoutParams paramsImagen = new RelativeLayout.LayoutParams
                            (
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );

                    int desplazamientoY=0;  //  pos y

                    // Pieces smaller than the cell are centred vertically by half the height
                    // difference; the check compares against the reference slot Permut, not
                    // sliceSize.
                    if (!(GamePlayActivity.slotHeights[Permut] == GamePlayActivity.slotHeights[GamePlayActivity.pieceOrder.get(z)]))
                    {
                        desplazamientoY=(sliceSize-GamePlayActivity.slotHeights[GamePlayActivity.pieceOrder.get(z)])/2;
                    }

                    int as=0; // pos x
                    // Same centring horizontally, using the piece's width.
                    if (!(GamePlayActivity.slotHeights[Permut] == GamePlayActivity.slotWidths[GamePlayActivity.pieceOrder.get(z)]))
                    {
                        as=(sliceSize-GamePlayActivity.slotWidths[GamePlayActivity.pieceOrder.get(z)])/2;
                    }

                    paramsImagen.topMargin =margenes+margenlado+desplazamientoY;
                    paramsImagen.leftMargin = separation+as;

                    GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(z)].setLayoutParams(paramsImagen);

                    // Each step advances by sliceSize plus n*Permut/100 of spacing; culo counts
                    // the pieces placed so far in the current row.
                    separation=    ((n*Permut/100+sliceSize)  *(culo))+margensclr;
                    culo++;

                    // When the row is full, the layout moves down one slice plus margin and
                    // restarts at the left edge. With a single row this never happens, so all
                    // pieces stay on one line.
                    if (culo>(totalPiezas/columnasColumna)+filaExtra)
                    {
                        if(columnasColumna>1)
                        {
                            margenes=margenes+sliceSize+margenlado;
                            culo=1;
                            separation=margensclr;
                        }
                    }

                }

            int dict;

            // Puts the filler past the end of the longest row; in the single-row case this equals
            // the separation left after the last piece.
            if(columnasColumna>1)
            {
                int vector=AdHelper.percentPlus(n,Permut,100,sliceSize);
                dict=(totalPiezas/columnasColumna + filaExtra)*(vector)+margensclr;

            }else
            {
                dict=((Permut*n/100+sliceSize)  *(totalPiezas))+margensclr;
            }
            // filler view placed after the last piece
            RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(
                    n*2/100,
                    20);
            r.leftMargin = dict;
            // context must be the Activity that contains R.id.relleno, or the cast throws
            // ClassCastException.
            r.topMargin =margenes ;
            ((ImageView)((Activity)context).findViewById(R.id.relleno)).setLayoutParams(r);

        }
    }

    public static class SliceMoveListener implements Animation.AnimationListener {

        public final int Permut;
        public final int Contador;
        public final int ContadorAncho;

        public SliceMoveListener( int Permut, int Contador, int ContadorAncho)
        {

            this.Permut = Permut;
            this.Contador = Contador;
            this.ContadorAncho=ContadorAncho;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            animation.setFillEnabled(true);

            RelativeLayout.LayoutParams paramsPieza = new RelativeLayout.LayoutParams
                    (
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

            // getTop and getLeft still report the pre-animation layout position, so adding the
            // animated offsets gives where the piece visually ended.
            int tops= GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(Permut)].getTop()+Contador;
            int lefts= GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(Permut)].getLeft()+ContadorAncho;
            paramsPieza.topMargin = tops;
            paramsPieza.leftMargin = lefts;
            GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(Permut)].setLayoutParams(paramsPieza);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

}
