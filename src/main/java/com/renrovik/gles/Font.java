/*
 * Draws single code points with one shared TextPaint at size 64 and copies each into the bound
 * OpenGL texture. The measuring helpers for glyph bounds, advance widths and line spacing use that
 * same paint, so their figures match what loadGlyph draws.
 */
package com.renrovik.gles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextPaint;
import android.util.Log;

public class Font {
	
	TextPaint paint;
	Canvas canvas;
	Rect glyphBounds;
	
	public Font() {
	
		paint = new TextPaint();
		canvas = new Canvas();
		glyphBounds = new Rect();
		
		paint.setTextSize(64);
		paint.setARGB(0xff, 0xff, 0xff, 0xff);
		paint.setShadowLayer(0.5f, 0.0f, 0.0f, 0xffffffff);
	}
	
	/**
	 * Returns the same Rect object on every call, grown 5 pixels on each side: bounds with left 2
	 * and right 30 become -3 and 35. Copy it before calling again.
	 */
	public Rect getGlyphBounds( int glyph ) {
		
		char[] c = Character.toChars(glyph);
		paint.getTextBounds( c, 0, c.length, glyphBounds);
		glyphBounds.left-=5;
		glyphBounds.right+=5;
		glyphBounds.top-=5;
		glyphBounds.bottom+=5;
		
		return glyphBounds;
	}

	public int getKerning( int left, int right ) {
		
		
		char[] c = new char[4];
		int p=0;
		// Right is written before left, so widths[0] is the advance of right. The four-char buffer
		// fits two surrogate pairs.
		p += Character.toChars( right, c, p );
		p += Character.toChars( left, c, p );
		float[] widths = new float[4];
		int count = paint.getTextWidths( c, 0, p, widths );
		Log.d("XMOD++", "Kerning(" + count + "): " + new String( Character.toChars(left)) + " -> " + new String( Character.toChars(right)) + " : " + widths[0] + " " + widths[1] + " " + widths[2] );
		return (int)widths[0];
	}
	
	public int getLineSpacing() {
		return (int)paint.getFontSpacing();
	}

	public void loadGlyph( int glyph, int x, int y, int dx, int dy, int offx, int offy ) {
		Bitmap bitmap = Bitmap.createBitmap( dx, dy, Bitmap.Config.ARGB_8888 );
		canvas.setBitmap( bitmap );
		
		bitmap.eraseColor( 0x01fefefe );

		char[] c = Character.toChars(glyph);
		paint.setARGB(0xff, 0xff, 0xff, 0xff );
		paint.setShadowLayer(0.5f, 0.0f, 0.0f, paint.getColor());
		paint.setStyle(Paint.Style.FILL);
		
		canvas.drawText( c, 0, c.length, offx, offy, paint);
		canvas.drawText( c, 0, c.length, offx, offy, paint);
		canvas.drawText( c, 0, c.length, offx, offy, paint);
		canvas.drawText( c, 0, c.length, offx, offy, paint);

		// Needs a current GL context with the target texture bound. The bitmap goes into mip level
		// 0 at x, y.
		GLUtils.texSubImage2D( GLES20.GL_TEXTURE_2D, 0, x, y, bitmap);
		bitmap.recycle();
	}
}
