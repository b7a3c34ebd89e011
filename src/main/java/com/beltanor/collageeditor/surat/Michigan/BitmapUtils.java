/*
 * Static helpers that rescale or crop an Android Bitmap. resize without checking hands off to
 * resizeBitmap, which fits the longer side to a target length; with checking, resize only ever
 * enlarges. resizeSquare stretches to a square, and cropCenterBitmap cuts out a centered
 * rectangle.
 */
package com.beltanor.collageeditor.surat.Michigan;

import android.graphics.Bitmap;

public class BitmapUtils 
{
	// Scale so that the longer side equals maxLength, keeping the aspect ratio
	/*Landscape - width > height
    	Portrait - height > width
	*/
	public static Bitmap resizeBitmap(Bitmap source, int maxLength) 
    {
        if (source == null) 
            return null;

     int width = source.getWidth();
     int height = source.getHeight();
     // A square source takes the else branch, so its height becomes maxLength. Example: 2000x1000
     // with maxLength 500 gives ratio 0.25 and a 500x250 result; the cast truncates the short
     // side.
     if(width > height)
     {
	      // LandScape
	      float ratio = (float)maxLength / width;
	      int newWidth = maxLength;
	      int newHeight = (int)(height * ratio);
	      return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
     }
     else
     {
	      // Portrait
	      float ratio = (float)maxLength / height;
	      int newHeight = maxLength;
	      int newWidth = (int)(width * ratio);
	      return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
     }
     
    }
	
	// Enlarge keeping the aspect ratio only when the longer side is below maxLength
	/*Landscape - width > height
    	Portrait - height > width
	*/
	public static Bitmap resize(Bitmap source, int maxLength,boolean doChecking) 
    {
		// Without checking the source may be shrunk as well as enlarged.
		if (!doChecking) 
	    {
	    	return resizeBitmap(source, maxLength);
	    }
	    
	    int width = source.getWidth();
	    int height = source.getHeight();
	    int newWidth=0,newHeight=0;
	    // Example: a 300x200 source with maxLength 600 becomes 600x400; with maxLength 250 it
	    // keeps 300x200.
	    if(width > height)
	    {
		      // LandScape
		      if (maxLength>width) 
		      {
		          newWidth = maxLength;
		          newHeight = (int)(height * ((float)maxLength / width));
		          
		      }
		      else
		      {
		    	  newWidth = width;
		    	  newHeight =height;
              
		      }
	    }
	    else
	    {
		      // Portrait
		      if (maxLength>height) 
		      {
		    	  newHeight = maxLength;
		          newWidth = (int)(width * ((float)maxLength / height));
		          
		      }
		      else
		      {
		    	  newWidth = width;
		    	  newHeight =height;
		      
		      }
	    }
	     
	    // When no enlargement is needed the bitmap still goes through createScaledBitmap at its
	    // own size.
	    return Bitmap.createScaledBitmap(source, newWidth,newHeight, true);
	}
	
	public static Bitmap resizeSquare(Bitmap source,int size)
	{
		 if (source == null) 
             return null;
		 
		// Aspect ratio is not kept, so a 400x200 source becomes size x size.
		return Bitmap.createScaledBitmap(source, size,size, true);
	}
	
	//Crop From center
	public static Bitmap cropCenterBitmap(Bitmap source, int width,int height) {
	    if (source == null) 
            return null;

    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();

    // The source is returned as is only when both sides are smaller; if just one side is larger,
    // only that axis is cropped.
    if(sourceWidth < width && sourceHeight < height)
    {
    	return source;
    }

    
    //Crop stuff
    int startx = 0;
    if(sourceWidth > width)
    {
    	// Example: an 800x600 source cropped to 400x400 starts at (200, 100).
    	startx = (sourceWidth - width) / 2;
    }
    
    int starty = 0;
    if(sourceHeight > height)
    {
    	starty = (sourceHeight - height) / 2; 
    }

    // Example: a 300x600 source with a 400x400 target gives startx 0, starty 100 and a 300x400
    // crop.
    int cropWidth = width;
    if(cropWidth > sourceWidth)
    {
    	cropWidth = sourceWidth;
    }
    
    int cropHeight = height;
    if(cropHeight > sourceHeight)
    {
    	cropHeight = sourceHeight;
    }
    
    return Bitmap.createBitmap(source, startx,starty,cropWidth,cropHeight);
	}
}
