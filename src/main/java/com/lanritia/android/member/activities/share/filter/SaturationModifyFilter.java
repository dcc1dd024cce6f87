/*
 * Changes an image's colour saturation in place. For each pixel it mixes the three channels with a
 * matrix built from luminance weights and the saturation amount, clamps each result to 0..255 and
 * writes it back. The ImageData given to the constructor is both read and modified, and
 * imageProcess returns that same object.
 */
package com.lanritia.android.member.activities.share.filter;

public class SaturationModifyFilter implements ImageFilterInterface {
	/**
	 * Added to 1 to form the saturation scale: 0 gives the identity matrix, positive values boost
	 * saturation, and -1 makes every channel the weighted grey value.
	 */
	public float SaturationFactor=0.5f;;
    private ImageData imageData;
    public SaturationModifyFilter(ImageData imageData)
    {
    	this.imageData =  imageData;
    }
    public ImageData imageProcess()
    {
        float   saturation = 1 + SaturationFactor;
        float   negosaturation = (float)1 - saturation;
        int     r, g, b;

        // process the filter
        for (int x = 0; x < imageData.getWidth(); x++)
        {
            for (int y = 0; y < imageData.getHeight(); y++)
            {
                // get source pixel's color
                r = imageData.getRComponent(x,y);
                g = imageData.getGComponent(x,y);
                b = imageData.getBComponent(x,y);

                // calculate color coefficients
                float   nego1 = negosaturation * 0.2126f;
                float   ngeo2 = nego1 + saturation;
                float   ngeo3 = negosaturation * 0.7152f;
                float   nego4 = ngeo3 + saturation;
                float   nego5 = negosaturation * 0.0722f;
                float   nego6 = nego5 + saturation;

                // build output color
                float   nego7 = r * ngeo2 + g * ngeo3  + b * nego5;
                float   nego8 = r * nego1 + g * nego4  + b * nego5;
                float   nego9 = r * nego1 + g * ngeo3  + b * nego6;
                int inego7 = 0;
                int inego8 = 0;
                int inego9 = 0;
                // A result outside 0..255 is clamped to the nearest bound.
                if( nego7 > 255 || nego7 < 0 )
                {
                    inego7 = nego7 > 255 ? 255 : 0;
                }
                else{
                    // The cast truncates, so 99.9 becomes 99.
                    inego7 = (int) nego7;
                }

                if( nego8 > 255 || nego8 < 0)
                {
                    inego8 = nego8 > 255 ? 255 : 0;
                }
                else{
                    inego8 = (int) nego8;
                }

                if( nego9 > 255 || nego9 < 0 )
                {
                    inego9 = nego9 > 255 ? 255 : 0;
                }
                else
                {
                    inego9 = (int) nego9;
                }
                imageData.setPixelColor(x, y, inego7, inego8, inego9);
            }
            
        }
        
        return   imageData;
    }
}
