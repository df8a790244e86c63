import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class VolleyballCanvas
extends Canvas
implements Runnable, CommandListener
{
	// The game from the side: the user plays left of the net, the phone right of it.
	
	private final VolleyballMIDlet midlet;
	Thread thread;
	int w, h, floor, top, r, pw, px, cx, dir, bx, by, vx, vy, left, right;
	

	// @REQUIRE theMidlet is the MIDlet that shows this canvas.
	public VolleyballCanvas(VolleyballMIDlet theMidlet)
	{
		midlet = theMidlet;
		addCommand(new Command("Exit", Command.EXIT, 1));
		setCommandListener(this);
		w = getWidth();
		h = getHeight();
		floor = h - h / 10;
		top = floor - h / 8;
		r = w / 30 + 2;
		pw = w / 8;
		px = w / 4;
		cx = w - px;
		bx = px;
		by = h / 4;
	}
	
	
	// @REQUIRE nil
	// @ENSURE Updates run until stop(); no second thread when they already run.
	public final void start()
	{
		if (thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}
	
	
	// @REQUIRE nil
	// @ENSURE Updates stopped; the game stays as it is.
	public final void stop()
	{
		thread = null;
	}
	
	
	// @REQUIRE nil
	// @ENSURE Game stepped and repainted 22 times a second until stop().
	public void run()
	{
		try
		{
			while (thread == Thread.currentThread())
			{
				step();
				repaint();
				Thread.sleep(45);
			}
		}
		
		catch (InterruptedException e)
		{
		}
	}
	
	
	// One move of the players and the ball.
	void step()
	{
		// Keeps each paddle in its half, 2 px clear of the 4 px net.
		px = Math.max(pw / 2, Math.min(w / 2 - pw / 2 - 2, px + 5 * dir));
		// The phone always moves 5 px toward the ball, never standing still.
		cx = Math.max(w / 2 + pw / 2 + 2, Math.min(w - pw / 2, cx + (bx + 2 > cx ? 5 : -5)));
		vy++;
		bx += vx;
		by += vy;
		// Walls and net undo the x move and reverse it; the net test matches the net drawn in
		// paint().
		if (bx < r || bx > w - r || (by + r > floor - h / 3 && Math.abs(bx - w / 2) < r + 2))
		{
			bx -= vx;
			vx = -vx;
		}
		int p = bx < w / 2 ? px : cx;
		// Only a ball whose bottom crosses the paddle top this step is hit, so one already below
		// it is not hit again.
		if (by + r >= top && by + r - vy < top && Math.abs(bx - p) < pw / 2 + r)
		{
			vy = -h / 20 - 3;
			// Off-centre hits angle the ball: 6 px right of the user's centre gives vx 2 + 5 = 7.
			vx = (bx - p) / 3 + (p == px ? 5 : -5);
		}
		if (by + r >= floor)
		{
			// The other side scores and serves: the ball drops above its player.
			if (bx < w / 2)
				right++;
			else
				left++;
			bx = bx < w / 2 ? cx : px;
			by = h / 4;
			vx = 0;
			vy = 0;
		}
	}
	
	
	protected void paint(Graphics g)
	{
		g.setColor(0x99CCFF);
		g.fillRect(0, 0, w, h);
		g.setColor(0);
		g.fillRect(0, floor, w, h - floor);
		g.fillRect(w / 2 - 2, floor - h / 3, 4, h / 3);
		g.drawString(left + " : " + right, w / 2, 0, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0xFFFFFF);
		g.fillArc(bx - r, by - r, 2 * r, 2 * r, 0, 360);
		g.setColor(0x0000FF);
		g.fillRect(px - pw / 2, top, pw, floor - top);
		g.setColor(0xFF0000);
		g.fillRect(cx - pw / 2, top, pw, floor - top);
	}
	
	
	protected void keyPressed(int key)
	{
		int a = getGameAction(key);
		dir = a == LEFT ? -1 : a == RIGHT ? 1 : 0;
	}
	
	
	protected void keyReleased(int key)
	{
		dir = 0;
	}
	
	
	// @REQUIRE nil
	// @ENSURE Exit ends the MIDlet.
	public void commandAction(Command c, Displayable d)
	{
		midlet.exit();
	}
}
