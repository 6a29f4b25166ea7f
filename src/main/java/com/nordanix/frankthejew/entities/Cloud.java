/*
 * Builds a cloud as three textured sprites stacked upward (bottom, middle, top), all sharing the
 * given x and width. The constructor loads one texture per piece and places each directly on the
 * one below, draw renders them in that order, and dispose frees the three textures, so it must
 * follow the last draw.
 */
package com.nordanix.frankthejew.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Cloud {

    private int x;
    private int y;
    private int width;

    private Sprite bot;
    private Sprite mid;
    private Sprite top;

    public Cloud(int x, int y, int width, float midHeight) {
        this.x = x;
        this.y = y;
        this.width = width;

        // bot
        bot = new Sprite(new Texture("img/cloud/bot.png"));
        bot.setPosition(x, y);
        // Integer division truncates before the float conversion: a width of 100 gives a bottom
        // height of 12.
        bot.setSize(width, width / 8);

        // mid
        mid = new Sprite(new Texture("img/cloud/mid.png"));
        mid.setPosition(x, y + bot.getHeight());
        mid.setSize(width, midHeight);

        // top
        top = new Sprite(new Texture("img/cloud/top.png"));
        // With y 0, bottom height 12 and middle height 40, the top starts at 52.
        top.setPosition(x, y + bot.getHeight() + mid.getHeight());
        // Also truncated: a width of 100 gives a height of 6.
        top.setSize(width, width / 16);

    }

    public void draw(SpriteBatch batch) {
        bot.draw(batch);
        mid.draw(batch);
        top.draw(batch);
    }

    public void dispose() {
        top.getTexture().dispose();
        mid.getTexture().dispose();
        bot.getTexture().dispose();
    }

    /**
     * Reads the sprite's current height, so resizing the bottom sprite later moves this value.
     */
    public float getTopOfBot() {
        return y + bot.getHeight();
    }

    public float getWidth() {
        return width;
    }

    public float getMidHeight() {
        return mid.getHeight();
    }

    public Sprite getTop() {
        return top;
    }

    public void setTop(Sprite top) {
        this.top = top;
    }

    public Sprite getMid() {
        return mid;
    }

    public void setMid(Sprite mid) {
        this.mid = mid;
    }

    public Sprite getBot() {
        return bot;
    }

    public void setBot(Sprite bot) {
        this.bot = bot;
    }
}
