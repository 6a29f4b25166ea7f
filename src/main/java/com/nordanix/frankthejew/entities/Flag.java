/*
 * Animated flag that loops one of two 16-frame animations, chosen by currentFlag (1 or 2), and
 * draws a stick texture in the same rectangle. The constructor cuts each sheet into a 4 by 4 grid
 * and flattens it row by row. Each draw call advances a shared stateTime by the frame delta and
 * picks the matching key frame. dispose frees both sheets and the stick.
 */
package com.nordanix.frankthejew.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Flag extends Sprite {

    /**
     * 1 selects the hun animation and 2 the eng one; the constructor starts at 1.
     */
    private byte currentFlag;
    private float width;
    private float height;

    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 4;

    Texture hunSheet;
    TextureRegion[] hunFrames;
    Animation hunAnimation;
    Texture engSheet;
    TextureRegion[] engFrames;
    Animation engAnimation;
    float stateTime;
    TextureRegion currentFrame;

    private Texture stick;

    public Flag(float x, float y, float width, float height) {
        this.currentFlag = 1;
        this.width = width;
        this.height = height;

        setPosition(x, y);

        // hun flag
        hunSheet = new Texture("img/flag/hun.png");
        // Cell size is the sheet size divided by the grid, so a 256 by 256 sheet gives 64 by 64
        // cells.
        TextureRegion[][] hunGrid = TextureRegion.split(hunSheet, hunSheet.getWidth() / FRAME_COLS, hunSheet.getHeight() / FRAME_ROWS);
        hunFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                // Row-major order: the frame index is row times 4 plus column, so row 1, column 2
                // is frame 6.
                hunFrames[index++] = hunGrid[i][j];
            }
        }
        // At 1/16 second per frame, the 16 frames make one full cycle per second.
        hunAnimation = new Animation(1f / 16f, hunFrames);

        // eng flag
        engSheet = new Texture("img/flag/eng.png");
        TextureRegion[][] engGrid = TextureRegion.split(engSheet, engSheet.getWidth() / FRAME_COLS, engSheet.getHeight() / FRAME_ROWS);
        engFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                engFrames[index++] = engGrid[i][j];
            }
        }
        engAnimation = new Animation(1f / 16f, engFrames);

        stateTime = 0f;

        // stick
        stick = new Texture("img/flag/stick.png");
    }

    public void draw(SpriteBatch spriteBatch) {
        // stateTime grows without bound and the looping lookup wraps it: at 1.3 seconds the raw
        // index is 20, which wraps to frame 4.
        stateTime += Gdx.graphics.getDeltaTime();

        // choose current flag
        if (currentFlag == 1) {
            currentFrame = hunAnimation.getKeyFrame(stateTime, true);
        } else if (currentFlag == 2) {
            currentFrame = engAnimation.getKeyFrame(stateTime, true);
        }

        spriteBatch.draw(currentFrame, getX(), getY(), width, height);
        // The stick is drawn second, so it appears over the flag in the same rectangle.
        spriteBatch.draw(stick, getX(), getY(), width, height);
    }

    public void dispose() {
        hunSheet.dispose();
        engSheet.dispose();
        this.stick.dispose();
    }

    public byte getCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(byte currentFlag) {
        this.currentFlag = currentFlag;
    }

}
