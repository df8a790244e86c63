/*
 * Launches the game in the headless emulator and waits for its canvas, then checks the update
 * thread, the paddle's limit at the net, scoring on a landing, pause and resume, and exit. Tests
 * read and set the canvas's package fields directly, and call step() on the test thread after
 * pauseApp, which they expect to halt the update loop.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class VolleyballCanvasTest
{
	VolleyballMIDlet midlet;
	VolleyballCanvas canvas;
	

	@Before
	public void start() throws Exception
	{
		Headless.main(new String[] {"--usesystemclassloader", "VolleyballMIDlet"});
		midlet = (VolleyballMIDlet) MIDletBridge.getCurrentMIDlet();
		// Polls up to 100 times, 20 ms apart, since the canvas may not yet be current right after
		// launch.
		for (int i = 0; i < 100 && canvas == null; i++)
		{
			Thread.sleep(20);
			canvas = (VolleyballCanvas) Display.getDisplay(midlet).getCurrent();
		}
	}
	
	
	boolean moves() throws Exception
	{
		// The two samples are 300 ms apart, about six 45 ms steps, so a running loop shifts the
		// ball.
		Thread.sleep(100);
		int x = canvas.bx, y = canvas.by;
		Thread.sleep(300);
		return x != canvas.bx || y != canvas.by;
	}
	
	
	@Test
	public void startShowsMovingBall() throws Exception
	{
		assertTrue(moves());
	}
	
	
	@Test
	public void playerStopsAtNetAndLandingScoresForOtherSide() throws Exception
	{
		midlet.pauseApp();
		Thread.sleep(100);
		int x = canvas.px;
		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		// Fifty steps at 5 pixels each would carry px 250 pixels, enough to reach the clamp that
		// keeps the paddle's right edge at least 2 pixels left of the net.
		for (int i = 0; i < 50; i++)
		{
			canvas.step();
		}
		assertTrue(canvas.px > x && canvas.px + canvas.pw / 2 < canvas.w / 2);
		int right = canvas.right;
		// With by = floor - r and vy = 0, step raises vy to 1 so by + r passes the floor on the
		// left half, which scores for the right side.
		canvas.bx = canvas.r;
		canvas.by = canvas.floor - canvas.r;
		canvas.vy = 0;
		canvas.step();
		assertEquals(right + 1, canvas.right);
	}
	
	
	@Test
	public void pauseHoldsBallAndResumeMovesIt() throws Exception
	{
		midlet.pauseApp();
		assertFalse(moves());
		midlet.startApp();
		// A second startApp must keep the same thread, since start() only creates one while none
		// exists.
		Thread thread = canvas.thread;
		midlet.startApp();
		assertSame(thread, canvas.thread);
		assertTrue(moves());
	}
	
	
	@Test
	public void exitEndsMidletAndUpdates() throws Exception
	{
		Thread thread = canvas.thread;
		canvas.commandAction(null, canvas);
		thread.join(1000);
		assertFalse(thread.isAlive());
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
