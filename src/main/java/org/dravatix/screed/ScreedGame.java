/*
 * Starts the app on the loading screen, which prepares assets and settings.
 */
package org.dravatix.screed;

import org.dravatix.framework.Screen;
import org.dravatix.framework.impl.AndroidGame;

public class ScreedGame extends AndroidGame {
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }
}
