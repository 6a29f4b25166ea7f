/*
 * A platform sprite whose texture is chosen by a type code and which owns that texture until
 * dispose; Frank's collide reads its bounds.
 */
package com.nordanix.frankthejew.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Platform extends Sprite {
	
	public static class Type {
		
		public static final int
		NORMAL = 0x0;
		
	}
	
	public Platform(float x, float y, float width, float height, int type) {
		
		setX(x);
		setY(y);
		
		switch(type) {
		
		case Type.NORMAL:
			setTexture(new Texture("img/platform/normal.png"));
			break;

		}
		
		this.setSize(width, height);
		// setRegion spans the whole texture, so the image is stretched to the size set above.
		this.setRegion(getTexture());
		
	}

	@Override
	public void draw(SpriteBatch batch) {
		
		super.draw(batch);
		
	}
	
	public void dispose() {
		
		getTexture().dispose();
		
	}
	
}
