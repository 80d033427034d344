/*
 * Holds one level's data: dots, connexions and solutions integer tables plus a difficulty, stored
 * as the passed array references.
 */
package com.jalreto.game.Wired.free;

public final class ClassLevel {
    public int[][] dots;
    public int[][] connexions;
    public int[][] solutions;

    public int difficulty;

    public ClassLevel(int[][] _dots, int[][] _connexions, int[][] _solutions,
            int _difficulty) {
        this.dots = _dots;
        this.connexions = _connexions;
        this.solutions = _solutions;
        this.difficulty = _difficulty;
    }
}
