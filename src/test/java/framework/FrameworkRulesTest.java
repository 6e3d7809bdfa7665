package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.magicstorm.GameHarness;

import framework.animation.Frame;
import framework.animation.Playerr;
import framework.util.Tool;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the screens rest on: atlas binding, y-down drawing, random ranges, sprite actions. */
public class FrameworkRulesTest {

	@BeforeClass
	public static void game() {
		GameHarness.start();
	}

	@Test
	public void imagesAreBoundWhenTheirAtlasHasLoaded() {
		Image img = Tool.getImage(Sys.texturePacker, "tip", "tip");
		assertNull(img.region);
		assertEquals(0, img.getWidth());
		GameHarness.settle();
		assertNotNull(img.region);
		assertTrue(img.getWidth() > 0);
		img.clearPack();
	}

	@Test
	public void aPackStaysLoadedAfterItsLastHolderLetsGo() throws Exception {
		Image crack = Tool.getImage(Sys.texturePacker, "liefeng", "jineng6_2");
		Playerr anim = new Playerr(Sys.spriteRoot + "jineng6_2", "jineng6_2");
		GameHarness.settle();
		crack.clearPack();
		anim.clear();
		Image again = Tool.getImage(Sys.texturePacker, "liefeng", "jineng6_2");
		Playerr animAgain = new Playerr(Sys.spriteRoot + "jineng6_2", "jineng6_2");
		assertTrue("nothing queued", Tool.assetManager.update());
		assertNotNull(again.region);
		Field regions = Frame.class.getDeclaredField("regions");
		regions.setAccessible(true);
		assertNotNull(((TextureRegion[]) regions.get(animAgain.getFrame(0)))[0]);
	}

	@Test
	public void drawImageTakesYDownCoordinatesAndAnchors() throws Exception {
		Graphics g = new Graphics();
		Image img = new Image(new TextureRegion(new Texture(new Pixmap(128, 64, Format.RGBA8888))));
		Field vertices = SpriteBatch.class.getDeclaredField("vertices");
		vertices.setAccessible(true);
		g.begin();
		g.drawImage(img, 240, 400, Graphics.HCENTER | Graphics.VCENTER);
		float[] v = (float[]) vertices.get(g);
		// bottom-left corner, y-up: the centre (240, 400) less half the size
		assertEquals(240 - 64, v[0], 0.01f);
		assertEquals(800 - 432, v[1], 0.01f);
		g.drawImage(img, 0, 0, 0);
		assertEquals(0, v[20], 0.01f);
		assertEquals(800 - 64, v[21], 0.01f);
		g.end();
	}

	@Test
	public void randomRangeIncludesBothEnds() {
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 500; i++) {
			int r = Tool.getRandomIn(0, 2);
			assertTrue(r >= 0 && r <= 2);
			seen[r] = true;
		}
		assertTrue(seen[0] && seen[2]);
	}

	@Test
	public void oneShotActionsEndOnTheirLastFrameAndLoopingOnesWrap() {
		Playerr menu = new Playerr(Sys.spriteRoot + "fmanniu", "fmanniu");
		menu.setAction(0, 1);
		int ticks = 0;
		while (!menu.isEnd && ticks < 1000) {
			menu.playAction();
			ticks++;
		}
		assertTrue(menu.isEnd && menu.isEndKeep());
		int last = menu.getCurrentFrame();
		menu.playAction();
		assertEquals(last, menu.getCurrentFrame());

		Playerr walk = new Playerr(Sys.spriteRoot + "hanqi", "Buff");
		int cycles = 0;
		for (int i = 0; i < 300; i++) {
			walk.playAction(0, 1);
			if (walk.isEnd())
				cycles++;
		}
		assertTrue(cycles > 1);
		menu.clear();
		walk.clear();
	}
}
