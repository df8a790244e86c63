/*
 * Routes the MIDlet lifecycle to one canvas: startApp shows and starts it, while pauseApp and
 * destroyApp stop it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class VolleyballMIDlet
extends MIDlet
{
	private final VolleyballCanvas canvas;
	public static String version = "1.0.0";


	public VolleyballMIDlet()
	{
		canvas = new VolleyballCanvas(this);
	}
	
	
	public final void startApp()
	{	
		Display.getDisplay(this).setCurrent(canvas);
		canvas.start();
	}
	
	
	public final void pauseApp()
	{
		canvas.stop();
	}
	
	
	public final void destroyApp(boolean unconditional)
	{
		canvas.stop();
	}
	

	public final void exit()
	{
		// Stops the canvas first, because notifyDestroyed does not call destroyApp itself.
		destroyApp(false);
		notifyDestroyed();
	}
}
