package util;

import com.kitchenplanner.kitchendesignideas.R;

/**
 * The backgrounds of the text cards, numbered from 1. Numbers past the last start again at 1.
 */
public final class CardBackgrounds {

    private static final int[] BACKGROUNDS = {
            R.drawable.card_background_1,
            R.drawable.card_background_2,
            R.drawable.card_background_3,
            R.drawable.card_background_4,
            R.drawable.card_background_5
    };

    public static int getBackground(int number) {
        return BACKGROUNDS[(number - 1) % BACKGROUNDS.length];
    }
}
