/*
 * A libGDX particle effect that takes positions with y growing downwards and ignores repeated
 * starts until reSet. It exposes setters that tune only the first emitter (index 0): wind,
 * gravity, continuity, particle count, velocity, scale, angle and additive blending. setFireSize
 * maps levels 1 to 5 onto preset counts, velocities and scales. Several overrides only delegate to
 * the superclass.
 */
package com.nortator.magicstorm;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import framework.Global;

public class MagicStormParticle extends ParticleEffect {
	/**
	 * Set by start and cleared by reSet.
	 */
	private boolean isStart = false;

	@Override
	public void draw(SpriteBatch spriteBatch, float delta) {
			super.draw(spriteBatch, delta);
	}

	// converts from y-down game coordinates to y-up screen coordinates
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, Global.scrHeight - y);
	}

	@Override
	public void load(FileHandle effectFile, FileHandle imagesDir) {
		super.load(effectFile, imagesDir);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void start() {
		// Calling start every frame does not restart a running effect; only the first call after
		// creation or reSet reaches super.start.
		if(!isStart) {
			isStart = true;
			super.start();
		}
	}

	@Override
	public void setDuration(int duration) {
		super.setDuration(duration);
	}
	
	@Override
	public Array<ParticleEmitter> getEmitters() {
		return super.getEmitters();
	}
	
	public void setWindHighMax(float centerArg) {
		// Every per-emitter helper reads index 0, so at least one emitter must be loaded first.
		final Array<ParticleEmitter> emitters = this.getEmitters();
		emitters.get(0).getWind().setHighMax(centerArg);
		// Setting min and max to the same value collapses the wind's high range to one value.
		emitters.get(0).getWind().setHighMin(centerArg);
	}
	
	public void setContinuous(boolean arg) {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		emitters.get(0).setContinuous(arg);
	}
		
	public void setWind(final float[] center, final float[] timeline) {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		// Scaling and timeline are matched by index, so the two arrays should have equal length.
		emitters.get(0).getWind().setScaling(center);
		emitters.get(0).getWind().setTimeline(timeline);
	}

	
	public void setGravityHighMax(float arg) {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		// Only the high maximum changes; the high minimum keeps its loaded value.
		emitters.get(0).getGravity().setHighMax(arg);
	}
	
	public float getX() {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		return emitters.get(0).getX();
	}
		
	/**
	 * Returns emitter 0's y in y-up screen space, not the value given to setPosition:
	 * setPosition(100, 200) on a 960-high screen makes this return 760.
	 */
	public float getY() {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		return emitters.get(0).getY();
	}

	public void SetParticleEmitterCount(int minCount, int maxCount) {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		// The count bounds apply to emitter 0 only.
		emitters.get(0).setMinParticleCount(minCount);
		emitters.get(0).setMaxParticleCount(maxCount);
	}
		
	public void SetParticleVelocity(int minVelocity, int maxVelocity) {
		final Array<ParticleEmitter> emitters = this.getEmitters();
		// Only the high range of velocity is set; the low range keeps its loaded values.
		emitters.get(0).getVelocity().setHighMin(minVelocity);
		emitters.get(0).getVelocity().setHighMax(maxVelocity);
	}
	
	public void setFireSize(int value) {
		// Level 3, for example, gives up to 50 particles, velocity 100 to 120 and scale high max
		// 25. Any other value zeroes count and velocity but leaves the scale as it was.
		switch (value) {
		case 1:
			SetParticleEmitterCount(0, 40);
			SetParticleVelocity(60, 80);

			setParticleScale(15);
			break;
		case 2:
			SetParticleEmitterCount(0, 45);
			SetParticleVelocity(80, 100);

			setParticleScale(20);
			break;
		case 3:
			SetParticleEmitterCount(0, 50);
			SetParticleVelocity(100, 120);

			setParticleScale(25);
			break;
		case 4:
			SetParticleEmitterCount(0, 55);
			SetParticleVelocity(120, 140);

			setParticleScale(28);
			break;
		case 5:
			SetParticleEmitterCount(0, 60);
			SetParticleVelocity(140, 160);

			setParticleScale(32);
			break;
		default:
			SetParticleEmitterCount(0, 0);
			SetParticleVelocity(0, 0);
			break;
		}
	}
	
	public void setParticleAdditive(boolean value) {
		Array<ParticleEmitter> emitters = this.getEmitters();
		emitters.get(0).setAdditive(value);
	}
	
	public void setParticleScale(int value) {
		Array<ParticleEmitter> emitters = this.getEmitters();
		// Only the high maximum of scale changes.
		emitters.get(0).getScale().setHighMax(value);
	}
	
	public void setParticleAngle(int value) {
		Array<ParticleEmitter> emitters = this.getEmitters();
		// setHigh sets both the high minimum and the high maximum of the angle to this value.
		emitters.get(0).getAngle().setHigh(value);
	}
	
	public void reSet() {
		Array<ParticleEmitter> emitters = this.getEmitters();
		// Clearing the flag lets the next start call run super.start again; only emitter 0 is
		// reset.
		isStart = false;
		emitters.get(0).reset();
	}
}
