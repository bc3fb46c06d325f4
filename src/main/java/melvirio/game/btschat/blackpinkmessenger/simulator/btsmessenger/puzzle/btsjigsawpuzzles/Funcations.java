/*
 * Builds a full-screen popup for picking one of five image styles and shows, for each of seven
 * piece counts, a stored number and a best time read from SQLite. createFuncations must run first:
 * it creates the sizeLabels and styleImages arrays that applyRotation and imageSliceArray use, and
 * it sets selectedStyle. A style click moves the yellow border, flips the tapped image, slides the
 * label column away and back, and reloads the labels for that style. imageSliceArray reads the
 * database at once but writes the labels 300 ms later through a Handler on the calling thread's
 * looper.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.util.ArrayList;

import unnamed.AdHelper;

public class Funcations 
{
	/**
	 * Set from createFuncations' argument and by style clicks; its value forms the "estilo_" row
	 * name that imageSliceArray looks up.
	 */
	public int selectedStyle;
	/**
	 * Seven labels, one per piece count, created in createFuncations; imageSliceArray writes into
	 * them, so it must not run before they exist.
	 */
	public TextView sizeLabels[];
	/**
	 * Five style images; each index matches the id set on the image and on its frame, which the
	 * click handler uses to pick the image to flip.
	 */
	public ImageView styleImages[];

	public Funcations()
	{
	}

		
	/**
	 * Starts a 400 ms accelerating AnimationFlip3D on image i from f to f1 (the click handler
	 * passes 0 and -90), held at its end by setFillAfter. The image must already be laid out,
	 * since a width or height of 0 puts the centre at 0,0.
	 */
	public void applyRotation(float f, float f1, int i)
	{
		// Find the center of image
		final float centerX = styleImages[i].getWidth() / 2.0f;
		final float centerY = styleImages[i].getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final AnimationFlip3D rotation =
			new AnimationFlip3D(f, f1, centerX, centerY);
		rotation.setDuration(400L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new NextGameView( true,styleImages[i], styleImages[i], 0));
		styleImages[i].startAnimation(rotation);
	}

	/**
	 * i is the style to border first and to load labels for.
	 */
	public void createFuncations(int i, final Context context)
	{
		final int h;
		int ancho = context.getResources().getDisplayMetrics().widthPixels;
		 final SharedPreferences mis_preferencias = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		 h = context.getResources().getDisplayMetrics().heightPixels;
		 LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.create_function_popup, null); 
		final PopupWindow popup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popup.setWidth(ancho);
		popup.setHeight(h);
		popup.setAnimationStyle(R.style.animationName);
		RelativeLayout l1 = (RelativeLayout)layout.findViewById(R.id.contenedorLBotones);
		// The button column takes 36% of screen width and the text rows below take the remaining
		// 64%; on a 1080 px wide screen that is 388 px and 692 px.
		l1.setLayoutParams(new RelativeLayout.LayoutParams(ancho*36/100, LayoutParams.MATCH_PARENT));
		l1.setPadding(0, 0, 0, h*2/100);
		Button cerrar = (Button) layout.findViewById(R.id.cerrar);
		 //Devuelve el layout introducido en el PopUpWindow atributo.
		final  LinearLayout layoutBotones = (LinearLayout)layout.findViewById(R.id.lBotones);
		final LinearLayout layoutTextos = (LinearLayout)layout.findViewById(R.id.layoutTextos);
		 // The close button is a square 7% of screen height, e.g. 134 px on a 1920 px tall screen.
		 final RelativeLayout.LayoutParams l_close = new  RelativeLayout.LayoutParams(h*7/100, h*7/100);
		 l_close.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE );
		 cerrar.setLayoutParams(l_close);
		 
		//Onteniendo el sonido guardado
	     int sonido =mis_preferencias.getInt("num_sonido", 1);
		 
		 sizeLabels= new TextView[7];
		 FrameLayout contenedorNombre[] = new FrameLayout[7];
		 SliceSizeDrag cartFunction = new SliceSizeDrag();
		 // Seven rows of 12% screen height each, 84% in all, in the same order as the piece counts
		 // in imageSliceArray; their text is filled later.
		 for(int u=0; u<7; u++){
			contenedorNombre[u] = new FrameLayout(context);
			sizeLabels[u] = new TextView(context);
			sizeLabels[u].setTextSize(cartFunction.size_fuente(context));
			sizeLabels[u].setTextColor(Color.WHITE);
			sizeLabels[u].setGravity(Gravity.CENTER_VERTICAL);
			sizeLabels[u].setPadding(ancho*10/100, 0, 0, 0);
			contenedorNombre[u].addView(sizeLabels[u]);
			layoutTextos.addView(contenedorNombre[u], new LinearLayout.LayoutParams(ancho-ancho*36/100, h*12/100));
		 }
		   cerrar.setSoundEffectsEnabled(false);
		   cerrar.setOnClickListener(new View.OnClickListener() {      
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		   
			 final FrameLayout estiloLayout[] = new FrameLayout[5];
			 styleImages = new ImageView[5];
			 
			 // Set before the loop so the frame with index i gets the border; if i is outside
			 // 0..4, no frame is bordered.
			 selectedStyle=i;
				final GradientDrawable shape = new  GradientDrawable();
				    
					 // One stroke drawable is shared and moved between frames; the click handler
					 // resets every other frame to transparent.
					 shape.setStroke(SliceSizeDrag.sliceSizeStroke(context,1), 0xFFFFCC00);
					 shape.setColor(Color.TRANSPARENT);
			 
			 for(int t = 0; t< 5; t++){
				 // Each style frame is a centred square 15% of screen height.
				 final RelativeLayout.LayoutParams l_style = new  RelativeLayout.LayoutParams(h*15/100, h*15/100);
				 l_style.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE );
				 estiloLayout[t] = new FrameLayout(context);
				 // The click handler reads this id back through v.getId() to know which style was
				 // tapped.
				 estiloLayout[t].setId(t);
				 if(sonido==0)estiloLayout[t].setSoundEffectsEnabled(false);
					layoutBotones.addView(estiloLayout[t], l_style);
				  styleImages[t]= new ImageView(context);
				  styleImages[t].setPadding(ancho*3/100, ancho*3/100, ancho*3/100, ancho*3/100);
				 estiloLayout[t].addView(styleImages[t]);
				 styleImages[t].setId(t);
				if(t==i)estiloLayout[selectedStyle].setBackgroundDrawable(shape);
			     estiloLayout[t].setOnClickListener(new View.OnClickListener() {      
			   	  public void onClick(View v) {
			   		// Tapping the style that is already selected does nothing: no flip, slide or
			   		// reload.
			   		if(selectedStyle!=v.getId()){
			   			selectedStyle = v.getId();
			   			for(int t=0; t<5; t++){
			   				if(t==v.getId()){
				   			v.setBackgroundDrawable(shape);
			   				}else{
			   					estiloLayout[t].setBackgroundColor(Color.TRANSPARENT);
			   				}
			   			}
			   			// The text column slides down by a full screen height over 500 ms, then
			   			// the posted runnable slides it in from one screen above after another 500
			   			// ms; since imageSliceArray sets the new text after 300 ms, the text
			   			// changes while the column is off screen.
			   			applyRotation(0, -90, v.getId());
			   		   	TranslateAnimation a_transparent = new TranslateAnimation(0, 0, 0, h);
			   		     a_transparent.setDuration(500);
			   		    a_transparent.setFillAfter(true); 
			   		    layoutTextos.startAnimation(a_transparent);
			   		android.os.Handler handler = new android.os.Handler(); 
						handler.postDelayed(new Runnable() {
							public void run() {
			   		    	TranslateAnimation a_translate = new TranslateAnimation(0, 0, -h, 0);
			   		    	a_translate.setDuration(500);
			   		    	a_translate.setFillAfter(true); 
			   		    	layoutTextos.startAnimation(a_translate);
			   		    	a_translate.setAnimationListener(new Animation.AnimationListener() {    
			   				  @Override public void onAnimationStart(Animation animation) {}
			   				  @Override public void onAnimationRepeat(Animation animation) {}
			   				  @Override public void onAnimationEnd(Animation animation) {}
			   			  }); 
							}
						}, 500);
						imageSliceArray(v.getId(),context);
			   		}
			   	  }});
			 }//termina for
		  // Images are assigned after the loop because the styleImages entries are created inside
		  // it.
		  styleImages[0].setImageResource(R.drawable.estilo_0);
		  styleImages[1].setImageResource(R.drawable.estilo_1);
		  styleImages[2].setImageResource(R.drawable.estilo_2);
		  styleImages[3].setImageResource(R.drawable.estilo_3);
		  styleImages[4].setImageResource(R.drawable.estilo_4);
		 // Focus is enabled before showAtLocation, since PopupWindow applies a focusable change
		 // only on the next show; without it the key listener below would not receive Back or
		 // Menu.
		 popup.getContentView().setFocusableInTouchMode(true);
		 popup.setFocusable(true);
		popup.showAtLocation(layout, Gravity.CENTER_HORIZONTAL, 0, 0);
		// Loads the labels for the initial style once the popup is shown.
		imageSliceArray(selectedStyle,context);
		// Dismisses on the first down event of Menu or Back and consumes it; repeats and other
		// keys pass through.
		popup.getContentView().setOnKeyListener( new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					popup.dismiss();
					return true;
				}
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					popup.dismiss();
					return true;
				}
				return false;
			}
		});
	
	}//termina createFuncations. 
	
	/**
	 * Loads the stored times and counts for style totalImage from table "GameTimer" and fills the
	 * seven labels.
	 */
	public void imageSliceArray(int totalImage,Context context){
		// Piece counts for the seven labels, each followed by a space before the R.string.fichas
		// text.
		String xSlice[]={"16 ", "36 ", "64 ", "100 ","144 ", "196 ", "256 "};
		final ArrayList<Integer> valor=new ArrayList<Integer>();
			DataBaseSQLiteHelper cp = new DataBaseSQLiteHelper(context, "DBPuntuacion", null, 1);
		    SQLiteDatabase db = cp.getWritableDatabase(); 
		    if(db != null) {
		    	 // Rows are matched by name "estilo_" plus the style index, e.g. "estilo_2".
		    	 String[] where = { ("estilo_"+totalImage) };
				Cursor cursor = db.query("GameTimer", new String[] {}, "nombre=?", where, null, null, null);
		    	 // With no matching row the list gets 16 zeros, so every label shows 0 and a time
		    	 // of 00:00.
		    	 if (cursor.getCount() == 0){
		    		 for(int h=0; h<16; h++) valor.add(0); 
		    	 }
		    	 if (cursor.moveToFirst()) {
		             do {
		            	// Columns 1 through 14 are copied for each row, but the labels read only
		            	// the first 14 entries, so with several rows only the first is shown.
		            	// Entries 0..6 are formatted as times and entries 7..13 are printed after
		            	// the piece counts.
		            	valor.add(cursor.getInt(1));
		                valor.add(cursor.getInt(2));
		                valor.add(cursor.getInt(3));
		                valor.add(cursor.getInt(4));
		                valor.add(cursor.getInt(5));
		                valor.add(cursor.getInt(6));
		                valor.add(cursor.getInt(7));
		                valor.add(cursor.getInt(8));
		                valor.add(cursor.getInt(9));
		                valor.add(cursor.getInt(10));
		                valor.add(cursor.getInt(11));
		                valor.add(cursor.getInt(12));
		                valor.add(cursor.getInt(13));
		                valor.add(cursor.getInt(14));
		            } while(cursor.moveToNext());
		        }
		    	 
				   // The values are already copied into the list, so closing here does not affect
				   // the delayed label update.
				   db.close();
		    }
		    String fichas = context.getResources().getString(R.string.fichas);
		    final String final_xSlice[]={AdHelper.concat(xSlice[0], fichas),  AdHelper.concat(xSlice[1], fichas), AdHelper.concat(xSlice[2], fichas), AdHelper.concat(xSlice[3], fichas), AdHelper.concat(xSlice[4], fichas), AdHelper.concat(xSlice[5], fichas), AdHelper.concat(xSlice[6], fichas)};	
		 final Context c=context;
		  android.os.Handler handler = new android.os.Handler(); 
			handler.postDelayed(new Runnable() {
				public void run() {
					for(int t=0; t<7; t++){
			  			    // For t = 0 the label reads "16 " plus fichas, ": " and entry 7, then
			  			    // a line break, the mejor_tiempo text and entry 0 formatted, e.g. 95
			  			    // seconds as 01:35.
			  			    sizeLabels[t].setText(final_xSlice[t]+ ": "+ valor.get(t+7)+ System.getProperty("line.separator")+c.getResources().getString(R.string.mejor_tiempo)+": "+ timePickerFormat(valor.get(t)));}
				}
			}, 300);
	}
	
	/**
	 * Formats t seconds as mm:ss with two-digit padding, or as h:mm:ss once t reaches 3600; e.g.
	 * 75 gives 01:15 and 3725 gives 1:02:05, with the hours left unpadded.
	 */
	public String timePickerFormat(int t)
	{
        float f = t;
        float f1 = 60F;
        // Whole minutes; the int cast truncates the float division, matching t / 60 for
        // non-negative t.
        int j = (int)(float)(f / f1);
        int seconds = t % 60;
        String s = "0";
        String separador = ":0";
        if(j >= 10)s = "";
        if(seconds >= 10)separador = ":";
        if(j >= 60)
        {

            int k = (int)(float)(j / 60);
            int minutes = j % 60;
            String s1;
            String s3;
            if(minutes >= 10)
                  s1 = "";
                else
                	s1 = "0";
            if(seconds >= 10)
            	s3 = ":";
                else
                	s3 = ":0"; 
            return (new StringBuilder()).append(k).append(":").append(s1).append(minutes).append(s3).append(seconds).toString();
       } else
        {
            return (new StringBuilder()).append(s).append(j).append(separador).append(seconds).toString();
        }
    }
}
