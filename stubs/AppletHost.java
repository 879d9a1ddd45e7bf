// Stand-in for the web browser's Java plug-in that hosted the game's applet start: an example host,
// not a browser. It creates _MainApplet, answers its parameters from name=value command-line
// arguments, gives this machine as its document and code base, puts it in a 600x400 window and
// calls init() and start(). It has no page, so no JavaScript, windows or cookies.
// Run against the built jar: java -cp target/lightning-1.0.jar stubs/AppletHost.java base=http://127.0.0.1:8765/

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.miritia.spgames.lightning._MainApplet;

public class AppletHost {
	public static void main(String[] args) throws Exception {
		final Map<String, String> parameters = new HashMap<String, String>();
		for (String arg : args) {
			int pos = arg.indexOf('=');
			if (pos > 0)
				parameters.put(arg.substring(0, pos), arg.substring(pos + 1));
		}
		final URL base = new File(".").getAbsoluteFile().toURI().toURL();
		final _MainApplet applet = new _MainApplet();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				applet.setStub(new AppletStub() {
					public boolean isActive() { return true; }
					public URL getDocumentBase() { return base; }
					public URL getCodeBase() { return base; }
					public String getParameter(String name) { return parameters.get(name); }
					public AppletContext getAppletContext() { return null; }
					public void appletResize(int width, int height) {}
				});
				JFrame frame = new JFrame("Lightning (applet)");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(applet);
				applet.setPreferredSize(new Dimension(600, 400));
				frame.pack();
				frame.setVisible(true);
				applet.init();
				applet.start();
			}
		});
		// Like the plug-in, lay the applet out once init() is done; init() adds its content later
		// on the event thread, so this queues behind it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				applet.validate();
			}
		});
	}
}
