/*
 * Sprite for a coin placed at a given position and size, whose texture is chosen by a type code;
 * only Type.NORMAL loads one, and dispose frees it.
 */
package com.nordanix.frankthejew.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Coin extends Sprite {

    public static class Type {
        public static final int NORMAL = 0;
    }

    public Coin(float x, float y, float width, float height, int type) {
        setX(x);
        setY(y);

        switch (type) {
            case Type.NORMAL:
                setTexture(new Texture("img/coin/normal.png"));
                break;
            default:
                break;
        }

        setSize(width, height);
        // Points the region at the whole texture, so the texture is stretched to the size set
        // above.
        setRegion(getTexture());
    }

    @Override
    public void draw(SpriteBatch batch) {

        super.draw(batch);
    }

    public void dispose() {
        getTexture().dispose();
    }

}
