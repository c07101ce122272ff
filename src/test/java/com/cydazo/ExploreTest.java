package com.cydazo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.andengine.entity.text.Text;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Test
	public void explore() {
		long t0 = System.currentTimeMillis();
		Player p = new Player();
		for (int i = 1; i <= 10; i++) Main.db.updateLevel(i, "1");
		Player.DRIVE_UNDER_STORAGE_X = 125;
		for (int li : new int[] {0, 9}) {
		Level level = li == 0 ? p.playLevel(li) : p.chooseLevel(li);
		p.idle(2);
		p.driveUnderStorage(level);
		p.tapScene(330, 350 - new LevelSettings().GetStock(li));
		p.idle(2);
		p.down(745, 425);
		for (int k = 0; k < 40 && p.main.getEngine().getScene().getTag() == 5; k++) p.idle(0.5);
		p.up(745, 425);
		String t = null;
		for (int c = 0; c < level.dController.hud.getChildCount(); c++) if (level.dController.hud.getChildByIndex(c) instanceof Text) t = ((Text) level.dController.hud.getChildByIndex(c)).getText().toString();
		System.out.println("level " + li + " x " + level.truck.Chassis.getX() + " tag " + level.scene.getTag() + " text " + t + " stars " + Main.db.getStars(li + 1) + " next unlocked " + (li < 9 ? Main.db.getLevel(li + 2) : "-") + " ms " + (System.currentTimeMillis() - t0));
		p.main.onBackPressed(); p.tap(400, 428); p.idle(0.5);
		}
	}
}
