/*
 * Models the jumping player character as a stack of same-sized sprites drawn in list order, one
 * per body or clothing layer. A caller builds the stack with addSprites, then calls setupSprites
 * to size and place it, then calls update and draw each frame. setSprite swaps a single layer
 * later, and dispose frees every texture. update moves Frank by gravity and device tilt, calls
 * collide while falling so he can bounce off the shared Play.platforms, and collects or culls the
 * shared Play.coins. A layer's list position depends on whether a beard layer was inserted, which
 * position() accounts for.
 */
package com.nordanix.frankthejew.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.screens.Play;
import com.nordanix.frankthejew.utils.Data;

import java.util.Random;

public class Frank {
	
	/**
	 * These values are also used by setSprite and draw(batch, index) as positions in the sprite
	 * list, so they must match the order the layers were added; from HEAD on they lie one further
	 * when the beard was added at position 2.
	 */
	public static class SpriteType {
		
		public static final int
		SKIN = 0,
		EYE = 1,
		HEAD = 2,
		SHIRT = 3,
		PANTS = 4,
		SHOES = 5,
		MISCELLANEOUS = 6;
		
	}
	
	/**
	 * In this and the following constant classes, each value picks an image in addSprite and
	 * setSprite. NONE (-1) loads the shared none.png, and values need only be distinct within one
	 * class.
	 */
	public static class Skin {
		
		public static final int
		NONE = -1,
		EUROPEAN = 0,
		NORD = 1,
		BROWN = 2,
		CHINESE = 3;
		
	}
	
	public static class Eye {
		
		public static final int
		NONE = -1,
		BLACK = 0,
		BLUE = 1,
		GRAY = 2,
		GREEN = 3,
		RED = 4,
		CHINESE = 5;
		
	}
	
	public static class Head {
		
		public static final int
		NONE = -1,
		HAT = 0,
		KIPPAH = 1,
		CROWN = 2,
		EMO = 3,
		MASK = 4,
		PUNK = 5;
		
	}
	
	public static class Shirt {
		
		public static final int
		NONE = -1,
		FILA = 0,
		DC = 1,
		NIKE = 2,
		PLAID = 3,
		SKULL = 4;
		
	}
	
	public static class Pants {
		
		public static final int
		NONE = -1,
		BROWN = 0,
		BLACK = 1,
		BLUE = 2,
		GREEN = 3,
		YELLOW = 4;
		
	}
	
	public static class Shoes {
		
		public static final int
		NONE = -1,
		BLACK = 0,
		BLUE = 1,
		GREEN = 2,
		RED = 3,
		WHITE = 4;
		
	}
	
	/**
	 * BEARD is accepted only by addSprite; setSprite has no MISCELLANEOUS branch.
	 */
	public static class Miscellaneous {
		
		public static final int
		BEARD = 0;
		
	}
	
	/**
	 * Pixels per second, with y positive while rising; x is recomputed from the tilt every frame.
	 */
	private Vector2 velocity;
	/**
	 * Layer order is skin, eye, optional beard, head, shirt, pants, shoes; every index lookup
	 * through position() assumes exactly this order.
	 */
	private Array<Sprite> sprites;
	/**
	 * Current upward speed during a rise: reset to JUMPSPEED on each bounce and reduced by gravity
	 * each frame until it reaches zero.
	 */
	private float jumpSpeed;
	
	private float x;
	private float y;
	private float width;
	private float height;
	private boolean dynamic;
	/**
	 * True while every sprite is mirrored horizontally.
	 */
	private boolean rolled;
	/**
	 * Set by collide once Frank has fallen below the camera view; reported by isDead.
	 */
	private boolean dead;
	/**
	 * Set by die; it freezes movement in update, but sprite placement and coin checks still run.
	 */
	private boolean killed;
	/**
	 * Set when the beard layer is added, which moves every later layer one position on.
	 */
	private boolean beard;
	private final float MAXSPEED;
	private final float GRAVITY;
	private final float JUMPSPEED;
	
	private Random random;
	
	public Frank(int x, int y, int width, int height, boolean dynamic) {
		
		velocity = new Vector2(0, 0);
		this.rolled = false;
		this.dead = false;
		this.killed = false;
		
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		setDynamic(dynamic);
		
		this.MAXSPEED = 1800;
		this.GRAVITY = 600;
		this.JUMPSPEED = 600;
		this.jumpSpeed = JUMPSPEED;
		
		this.sprites = new Array<Sprite>();
		
		// Frank starts with an upward velocity, so the first frames are a rise and collide is not
		// called until the peak.
		this.velocity.y = jumpSpeed;
		
		this.random = new Random();
		
	}
	
	public void draw(SpriteBatch batch) {
		
		for(Sprite s : sprites)
			s.draw(batch);
		
	}
	
	/**
	 * index is a SpriteType value mapped through position(), so with a beard present the beard
	 * layer itself cannot be reached this way.
	 */
	public void draw(SpriteBatch batch, int index) {
		
			sprites.get(position(index)).draw(batch);
		
	}
	
	public void update(float delta) {	
		
		if(!killed) {
		
			// Platforms are checked only while falling or at rest, so Frank passes up through them
			// and bounces only when landing from above.
			if(velocity.y <= 0)
				collide();
			
			// If collide has just bounced Frank, velocity.y is positive and this frame already
			// takes the rising branch.
			if(velocity.y <= 0) {
				// Falling speed grows by GRAVITY per second and is capped at MAXSPEED downward; at
				// 60 frames per second it changes by 10 per frame and reaches -1800 after 180
				// frames.
				velocity.y -= GRAVITY * delta;
				if(velocity.y > MAXSPEED) velocity.y = MAXSPEED;
				else if(velocity.y < -MAXSPEED) velocity.y = -MAXSPEED;
			}
			else {
				// Rising speed shrinks the same way: starting from 600 and losing 10 per frame,
				// the rise lasts 60 frames before velocity.y reaches zero and the falling branch
				// takes over.
				jumpSpeed -= GRAVITY * delta;
				velocity.y = jumpSpeed;
			}
			
			// Roll is in degrees; beyond plus or minus 90 the tilt is mirrored (120 counts as 60,
			// -150 as -30), so speed peaks at a 90-degree tilt. Example: a roll of 30 at delta
			// 1/60 gives 30*60*20/60 = 600.
			if(Gdx.input.getRoll() > 90) velocity.x = (180 - Gdx.input.getRoll()) * 60 * 20 * delta;
			else if(Gdx.input.getRoll() < -90) velocity.x = -(180 + Gdx.input.getRoll()) * 60 * 20 * delta;
			else velocity.x = Gdx.input.getRoll() * 60 * 20 * delta;
				
			// The threshold of 30 keeps small tilts from flipping the sprites back and forth;
			// sprites are mirrored while moving right and unmirrored while moving left.
			if(Math.abs(velocity.x) >= 30) {
				if(rolled && velocity.x < 0)
					rollSprites();
				else if(!rolled && velocity.x > 0)
					rollSprites();
			}
			
			// getWidth()/32*16 is half the width, so Frank wraps once his centre crosses a screen
			// edge. With width 64, moving below x = -32 places him at WIDTH - 32, and moving past
			// WIDTH - 32 places him at -32.
			if(getX() + velocity.x * delta < -getWidth() / 32 * 16)
				setX(FrankTheJew.WIDTH - getWidth() / 32 * 16);
			else if(getX() + velocity.x * delta > FrankTheJew.WIDTH - getWidth() / 32 * 16)
				setX(0 - getWidth() / 32 * 16);
			else
				setX(getX() + velocity.x * delta);
			setY(getY() + velocity.y * delta);
			
		}
		
		// This runs even after die, so the layers stay at Frank's last position.
		for(Sprite s : sprites)
			s.setPosition(getX(), getY());
		
		for(int i = 0; i < Play.coins.size; i++) {
			// A coin is dropped uncollected once its y, shifted by the screen-size offset, is
			// below Frank's y minus his height and the coin's height.
			Coin c = Play.coins.get(i);
			// The hit box covers the middle quarter of Frank's width (12/32 to 20/32) and the
			// lower 20/32 of his height, tested against the coin's full rectangle.
			if(getX() + getWidth() / 32 * 20 > c.getX() && getX() + getWidth() / 32 * 12 < c.getX() + c.getWidth() && getY() + getHeight() / 32 * 20 > c.getY() && getY() < c.getY() + c.getHeight()) {
				// Each coin adds between 10 and 14, since nextInt(5) yields 0 to 4.
				Play.yourMoney += random.nextInt(5) + 10;
				// i-- steps back so that the coin shifted into slot i is not skipped.
				Play.coins.removeIndex(i--);
			}
			else if(c.getY() + (FrankTheJew.HEIGHT - FrankTheJew.PREFERRED_HEIGHT) / 4 < getY() + getHeight() - c.getHeight() - (getHeight() * 2))
				Play.coins.removeIndex(i--);
		}
		
	}
	
	public void die() {
		
		// This only stops update from moving Frank; isDead reports the separate dead flag set by
		// collide.
		killed = true;
		
	}
	
	public void collide() {
		
		// (HEIGHT - PREFERRED_HEIGHT)/4 shifts every depth check by a quarter of the gap between
		// the actual and preferred screen heights. Frank counts as dead once his top, shifted this
		// way, is below the bottom of the camera view, which is the camera centre minus half the
		// preferred height.
		if(getY() + (FrankTheJew.HEIGHT - FrankTheJew.PREFERRED_HEIGHT) / 4 < Play.getCamera().position.y -  FrankTheJew.PREFERRED_HEIGHT / 2 - getHeight())
			dead = true;
		
		// With no steps left, Frank neither bounces nor culls platforms, but the death check above
		// still runs.
		if(Data.getVars().steps > 0) {
			
			for(int i = 0; i < Play.platforms.size; i++) {
				Platform p = Play.platforms.get(i);
				// Uses the same middle-quarter horizontal hit box as the coins. Any y inside the
				// platform's height counts, so a fall of up to that height per frame is still
				// caught.
				if(getX() + getWidth() / 32 * 20 >= p.getX() && getX() + getWidth() / 32 * 12 <= p.getX() + p.getWidth() && getY() <= p.getY() + p.getHeight() && getY() >= p.getY()) {
					// A bounce restores the full jump speed and snaps Frank onto the platform top,
					// so the next frame takes the rising branch.
					jumpSpeed = JUMPSPEED;
					velocity.y = jumpSpeed;
					// Steps are spent only on the Sabbath; otherwise bounces are unlimited.
					if(Data.isSabbath()) Data.getVars().steps--;
					setY(p.getY() + p.getHeight());
				}
				// Platforms lying more than 1.5 platform heights plus Frank's height below him are
				// removed; i-- keeps the next platform from being skipped.
				if(p.getY() + (FrankTheJew.HEIGHT - FrankTheJew.PREFERRED_HEIGHT) / 4 < getY() - (p.getHeight() * 1.5f) - getHeight())
					Play.platforms.removeIndex(i--);
			}
		
		}
		
	}
	
	/**
	 * Appends one layer with its own new Texture, which this Frank must later dispose. An Index
	 * matching no case adds nothing, which shifts the position of every later layer.
	 */
	public void addSprite(int Type, int Index) {
		
		if(Type == SpriteType.SKIN) {
			
			switch(Index) {
			
			case Skin.NONE:
				sprites.add(new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Skin.EUROPEAN:
				sprites.add(new Sprite(new Texture("img/frank/skin/european.png")));
				break;
			
			case Skin.NORD:
				sprites.add(new Sprite(new Texture("img/frank/skin/nord.png")));
				break;
				
			case Skin.BROWN:
				sprites.add(new Sprite(new Texture("img/frank/skin/brown.png")));
				break;
				
			case Skin.CHINESE:
				sprites.add(new Sprite(new Texture("img/frank/skin/chinese.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.EYE) {
			
			switch(Index) {
			
			case Eye.NONE:
				sprites.add(new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Eye.BLACK:
				sprites.add(new Sprite(new Texture("img/frank/eye/black.png")));
				break;
			
			case Eye.BLUE:
				sprites.add(new Sprite(new Texture("img/frank/eye/blue.png")));
				break;
				
			case Eye.GRAY:
				sprites.add(new Sprite(new Texture("img/frank/eye/gray.png")));
				break;
				
			case Eye.GREEN:
				sprites.add(new Sprite(new Texture("img/frank/eye/green.png")));
				break;
				
			case Eye.RED:
				sprites.add(new Sprite(new Texture("img/frank/eye/red.png")));
				break;
				
			case Eye.CHINESE:
				sprites.add(new Sprite(new Texture("img/frank/eye/chinese.png")));
				break;
			
			}
			
		}
		
		else if(Type == SpriteType.SHOES) {
			
			switch(Index) {
			
			case Shoes.NONE:
				sprites.add(new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Shoes.BLACK:
				sprites.add(new Sprite(new Texture("img/frank/shoes/black.png")));
				break;
			
			case Shoes.BLUE:
				sprites.add(new Sprite(new Texture("img/frank/shoes/blue.png")));
				break;
				
			case Shoes.GREEN:
				sprites.add(new Sprite(new Texture("img/frank/shoes/green.png")));
				break;
				
			case Shoes.RED:
				sprites.add(new Sprite(new Texture("img/frank/shoes/red.png")));
				break;
				
			case Shoes.WHITE:
				sprites.add(new Sprite(new Texture("img/frank/shoes/white.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.HEAD) {
			
			switch(Index) {
			
			case Head.NONE:
				sprites.add(new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Head.HAT:
				sprites.add(new Sprite(new Texture("img/frank/head/hat.png")));
				break;
			
			case Head.KIPPAH:
				sprites.add(new Sprite(new Texture("img/frank/head/kippah.png")));
				break;
			
			case Head.CROWN:
				sprites.add(new Sprite(new Texture("img/frank/head/crown.png")));
				break;
				
			case Head.EMO:
				sprites.add(new Sprite(new Texture("img/frank/head/emo.png")));
				break;
				
			case Head.MASK:
				sprites.add(new Sprite(new Texture("img/frank/head/mask.png")));
				break;
				
			case Head.PUNK:
				sprites.add(new Sprite(new Texture("img/frank/head/punk.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.SHIRT) {
			
			switch(Index) {
			
			case Shirt.NONE:
				sprites.add(new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Shirt.FILA:
				sprites.add(new Sprite(new Texture("img/frank/shirt/fila.png")));
				break;
			
			case Shirt.DC:
				sprites.add(new Sprite(new Texture("img/frank/shirt/DC.png")));
				break;
			
			case Shirt.NIKE:
				sprites.add(new Sprite(new Texture("img/frank/shirt/nike.png")));
				break;
				
			case Shirt.PLAID:
				sprites.add(new Sprite(new Texture("img/frank/shirt/plaid.png")));
				break;
				
			case Shirt.SKULL:
				sprites.add(new Sprite(new Texture("img/frank/shirt/skull.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.PANTS) {
			
			switch(Index) {
			
			case Pants.NONE:
				sprites.add(new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Pants.BROWN:
				sprites.add(new Sprite(new Texture("img/frank/pants/brown.png")));
				break;
			
			case Pants.BLACK:
				sprites.add(new Sprite(new Texture("img/frank/pants/black.png")));
				break;
			
			case Pants.BLUE:
				sprites.add(new Sprite(new Texture("img/frank/pants/blue.png")));
				break;
				
			case Pants.GREEN:
				sprites.add(new Sprite(new Texture("img/frank/pants/green.png")));
				break;
				
			case Pants.YELLOW:
				sprites.add(new Sprite(new Texture("img/frank/pants/yellow.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.MISCELLANEOUS) {
			
			switch(Index) {
			
			case Miscellaneous.BEARD:
				sprites.add(new Sprite(new Texture("img/frank/beard.png")));
				beard = true;
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Replaces the layer of Type at its list position and frees the old layer's texture.
	 */
	public void setSprite(int Type, int Index) {
		
		// Type is a SpriteType value, and position() maps it past the beard; the old texture is
		// disposed before the replacement is loaded.
		int at = position(Type);
		sprites.removeIndex(at).getTexture().dispose();
		
		// Only SKIN through SHOES are handled. If Index matches no case, the old layer stays
		// removed and the list shrinks by one. The inserted sprite keeps its texture's size until
		// setupSprites runs again.
		if(Type == SpriteType.SKIN) {
			
			switch(Index) {
			
			case Skin.NONE:
				sprites.insert(at, new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Skin.EUROPEAN:
				sprites.insert(at, new Sprite(new Texture("img/frank/skin/european.png")));
				break;
			
			case Skin.NORD:
				sprites.insert(at, new Sprite(new Texture("img/frank/skin/nord.png")));
				break;
				
			case Skin.BROWN:
				sprites.insert(at, new Sprite(new Texture("img/frank/skin/brown.png")));
				break;
				
			case Skin.CHINESE:
				sprites.insert(at, new Sprite(new Texture("img/frank/skin/chinese.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.EYE) {
			
			switch(Index) {
			
			case Eye.NONE:
				sprites.insert(at, new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Eye.BLACK:
				sprites.insert(at, new Sprite(new Texture("img/frank/eye/black.png")));
				break;
			
			case Eye.BLUE:
				sprites.insert(at, new Sprite(new Texture("img/frank/eye/blue.png")));
				break;
				
			case Eye.GRAY:
				sprites.insert(at, new Sprite(new Texture("img/frank/eye/gray.png")));
				break;
				
			case Eye.GREEN:
				sprites.insert(at, new Sprite(new Texture("img/frank/eye/green.png")));
				break;
				
			case Eye.RED:
				sprites.insert(at, new Sprite(new Texture("img/frank/eye/red.png")));
				break;
				
			case Eye.CHINESE:
				sprites.insert(at, new Sprite(new Texture("img/frank/eye/chinese.png")));
				break;
			
			}
			
		}
		
		else if(Type == SpriteType.SHOES) {
			
			switch(Index) {
			
			case Shoes.NONE:
				sprites.insert(at, new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Shoes.BLACK:
				sprites.insert(at, new Sprite(new Texture("img/frank/shoes/black.png")));
				break;
			
			case Shoes.BLUE:
				sprites.insert(at, new Sprite(new Texture("img/frank/shoes/blue.png")));
				break;
				
			case Shoes.GREEN:
				sprites.insert(at, new Sprite(new Texture("img/frank/shoes/green.png")));
				break;
				
			case Shoes.RED:
				sprites.insert(at, new Sprite(new Texture("img/frank/shoes/red.png")));
				break;
				
			case Shoes.WHITE:
				sprites.insert(at, new Sprite(new Texture("img/frank/shoes/white.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.HEAD) {
			
			switch(Index) {
			
			case Head.NONE:
				sprites.insert(at, new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Head.HAT:
				sprites.insert(at, new Sprite(new Texture("img/frank/head/hat.png")));
				break;
			
			case Head.KIPPAH:
				sprites.insert(at, new Sprite(new Texture("img/frank/head/kippah.png")));
				break;
			
			case Head.CROWN:
				sprites.insert(at, new Sprite(new Texture("img/frank/head/crown.png")));
				break;
				
			case Head.EMO:
				sprites.insert(at, new Sprite(new Texture("img/frank/head/emo.png")));
				break;
				
			case Head.MASK:
				sprites.insert(at, new Sprite(new Texture("img/frank/head/mask.png")));
				break;
				
			case Head.PUNK:
				sprites.insert(at, new Sprite(new Texture("img/frank/head/punk.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.SHIRT) {
			
			switch(Index) {
			
			case Shirt.NONE:
				sprites.insert(at, new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Shirt.FILA:
				sprites.insert(at, new Sprite(new Texture("img/frank/shirt/fila.png")));
				break;
			
			case Shirt.DC:
				sprites.insert(at, new Sprite(new Texture("img/frank/shirt/DC.png")));
				break;
			
			case Shirt.NIKE:
				sprites.insert(at, new Sprite(new Texture("img/frank/shirt/nike.png")));
				break;
				
			case Shirt.PLAID:
				sprites.insert(at, new Sprite(new Texture("img/frank/shirt/plaid.png")));
				break;
				
			case Shirt.SKULL:
				sprites.insert(at, new Sprite(new Texture("img/frank/shirt/skull.png")));
				break;
				
			}
			
		}
		
		else if(Type == SpriteType.PANTS) {
			
			switch(Index) {
			
			case Pants.NONE:
				sprites.insert(at, new Sprite(new Texture("img/frank/none.png")));
				break;
			
			case Pants.BROWN:
				sprites.insert(at, new Sprite(new Texture("img/frank/pants/brown.png")));
				break;
			
			case Pants.BLACK:
				sprites.insert(at, new Sprite(new Texture("img/frank/pants/black.png")));
				break;
			
			case Pants.BLUE:
				sprites.insert(at, new Sprite(new Texture("img/frank/pants/blue.png")));
				break;
				
			case Pants.GREEN:
				sprites.insert(at, new Sprite(new Texture("img/frank/pants/green.png")));
				break;
				
			case Pants.YELLOW:
				sprites.insert(at, new Sprite(new Texture("img/frank/pants/yellow.png")));
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Reads the saved choices from Data. The call order must match SpriteType, with the beard
	 * between eye and head, for position() to find each layer.
	 */
	public void addSprites() {
		
		
		this.addSprite(SpriteType.SKIN, Data.getVars().skin);
		this.addSprite(SpriteType.EYE, Data.getVars().eye);
		if(Data.isSabbath()) 
			this.addSprite(SpriteType.MISCELLANEOUS, Miscellaneous.BEARD);
		this.addSprite(SpriteType.HEAD, Data.getVars().hat);
		this.addSprite(SpriteType.SHIRT, Data.getVars().shirt);
		this.addSprite(SpriteType.PANTS, Data.getVars().pant);
		this.addSprite(SpriteType.SHOES, Data.getVars().shoe);
		
	}
	
	/**
	 * Builds the same stack from the first variant of each layer instead of the saved choices; the
	 * beard still depends on the Sabbath check.
	 */
	public void addSprites(boolean basic) {
		
		
		this.addSprite(SpriteType.SKIN, 0);
		this.addSprite(SpriteType.EYE, 0);
		if(Data.isSabbath()) 
			this.addSprite(SpriteType.MISCELLANEOUS, Miscellaneous.BEARD);
		this.addSprite(SpriteType.HEAD, 0);
		this.addSprite(SpriteType.SHIRT, 0);
		this.addSprite(SpriteType.PANTS, 0);
		this.addSprite(SpriteType.SHOES, 0);
		
	}
	
	/**
	 * Must run after the layers are added: new sprites take their texture's size, and this
	 * stretches each one to Frank's width and height.
	 */
	public void setupSprites() {
		
		for(Sprite s : sprites) {
			s.setSize(getWidth(), getHeight());
			s.setPosition(getX(), getY());
		}
		
	}
	
	/**
	 * The list position of Type's layer: one further on from HEAD when the beard is at position 2.
	 */
	private int position(int Type) {
		
		// With the beard at position 2, SHIRT (3) maps to 4 and SHOES (5) to 6; without a beard,
		// the type is the position.
		return beard && Type >= SpriteType.HEAD ? Type + 1 : Type;
		
	}
	
	/**
	 * Mirrors every layer and toggles rolled, so each call undoes the previous one.
	 */
	public void rollSprites() {
		
		for(Sprite s : sprites){
			s.flip(true, false);
		}
		
		if(rolled)
			rolled = false;
		else
			rolled = true;
		
	}
	
	public void dispose() {
		
		// Frees each layer's texture; the sprites remain in the list with disposed textures.
		for(Sprite s : sprites)
			s.getTexture().dispose();
		
	}
	
	public boolean isDead() {
		
		// Reports only the dead flag set by collide, not the killed flag set by die.
		return dead;
		
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Array<Sprite> getSprites() {
		return sprites;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

}
