/*
 * Holds the game's settings and top ten scores as static fields shared by all screens, and
 * persists them to the file .screed through FileIO. The file is plain text: five boolean lines in
 * a fixed order, then ten score lines. load and save must therefore list the fields in the same
 * sequence. addScore keeps the list sorted from highest to lowest, and reset restores the
 * defaults.
 */
package org.dravatix.screed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.dravatix.framework.FileIO;

public class Settings {
    public static boolean tutorialEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean ghostEnabled = true;
    public static boolean starsEnabled = true;
    /**
     * Each entry begins with an integer score followed by a space; entries that cannot be parsed
     * count as zero when scores are compared.
     */
    public static String[] highscores = { "", "", "", "", "", "", "", "", "", "" };

    public static void load(FileIO files) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(files.readFile(".screed")));
            tutorialEnabled = Boolean.parseBoolean(in.readLine());
            musicEnabled = Boolean.parseBoolean(in.readLine());
            soundEnabled = Boolean.parseBoolean(in.readLine());
            ghostEnabled = Boolean.parseBoolean(in.readLine());
            starsEnabled = Boolean.parseBoolean(in.readLine());
            for (int i = 0; i < 10; i++) {
                // If the file is short, readLine returns null. Missing flags then become false and
                // missing scores become null, which the readers of highscores catch.
                highscores[i] = in.readLine();
            }
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }

    public static void save(FileIO files) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".screed")));
            out.write(Boolean.toString(tutorialEnabled) + "\n");
            out.write(Boolean.toString(musicEnabled) + "\n");
            out.write(Boolean.toString(soundEnabled) + "\n");
            out.write(Boolean.toString(ghostEnabled) + "\n");
            out.write(Boolean.toString(starsEnabled) + "\n");
            for (int i = 0; i < 10; i++) {
                out.write(highscores[i] + "\n");
            }
        } catch (IOException e) {
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }

    public static void addScore(String score) {
        for (int i = 0; i < 10; i++) {
            int oldScore = 0;

            try {
                oldScore = Integer.parseInt(highscores[i].split(" ")[0]);
            } catch (Exception e) {
            }

            // A score without a leading integer throws NumberFormatException out of this method.
            int newScore = Integer.parseInt(score.split(" ")[0]);

            // Strict comparison puts a new score below any equal ones. Example: with 500, 300 and
            // 100 stored and 400 added, index 1 wins. The entries from index 1 on shift down one
            // place, the tenth falls off, and 400 lands at index 1.
            if (oldScore < newScore) {
                for (int j = 9; j > i; j--)
                    highscores[j] = highscores[j - 1];
                highscores[i] = score;
                break;
            }
        }
    }

	public static void reset() {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(".screed"));
            bw.write("");
            bw.flush();
            bw.close();
        } catch (IOException e) {
        }

        tutorialEnabled = true;
        musicEnabled = true;
        soundEnabled = true;
        ghostEnabled = true;
        starsEnabled = true;
        highscores = new String[] { "", "", "", "", "", "", "", "", "", "" };
    }

}
