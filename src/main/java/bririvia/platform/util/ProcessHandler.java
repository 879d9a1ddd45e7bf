/*
 * Runs an external command, sends text to its standard input, and reports its output and exit as
 * ProcessEvents on the Swing event thread. start() launches the command, wraps stdin in a UTF-8
 * writer and creates two StreamReader threads and a StatusChecker thread, each of which starts
 * itself in its constructor. The readers post stdout chunks as type 2 and stderr chunks as type 3.
 * The checker posts type 4 with the exit value, and a launch failure posts type 1. After type 1 or
 * 4 is delivered, every listener on the Process is removed. writeToStandardInput and kill rely on
 * start() having succeeded.
 */
package bririvia.platform.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.swing.SwingUtilities;

import bririvia.language.EventListenerInfo;
import bririvia.util.ProcessEvent;

public class ProcessHandler {

	private bririvia.util.Process process;
	private java.lang.Process theProcess;
	private OutputStream stdin;
	private OutputStreamWriter stdinWriter;
	private StreamReader stdoutReader;
	private StreamReader stderrReader;
	private StatusChecker statusChecker;

	public ProcessHandler(bririvia.util.Process process) {
		this.process = process;
	}

	public void start() {
		try {
			theProcess = Runtime.getRuntime().exec(process.command);
			stdin = theProcess.getOutputStream();
			stdinWriter = new OutputStreamWriter(stdin, "utf-8");
			// Output starts flowing as soon as each reader is built, because its constructor
			// starts the thread; the true flag selects event type 2.
			stdoutReader = new StreamReader(theProcess.getInputStream(), true);
			stderrReader = new StreamReader(theProcess.getErrorStream(), false);
			// Built after both readers because its loop reads their finished flags.
			statusChecker = new StatusChecker(theProcess);
		} catch (Exception e) {
			// Failed to start process
			e.printStackTrace();
			fireEvent(new ProcessEvent(1));
		}
	}

	public void writeToStandardInput(String text) {
		try {
			stdinWriter.write(text);
			// Flushing after every write lets the child see the text without waiting for the
			// writer's buffer to fill.
			stdinWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void kill() {
		theProcess.destroy();
	}

	private void fireEvent(ProcessEvent processEvent) {
		// invokeLater keeps posting order, so listeners run on the UI thread in the order the
		// events were raised.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					EventListenerInfo.fireEvent(process, processEvent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// ProcessからのEventListenerを削除
				if (processEvent._get_type() == 1
						|| processEvent._get_type() == 4) {
					EventListenerInfo.removeAllEventListeners(process);
				}
			}
		});
	}

	private class StatusChecker extends Thread {

		/**
		 * Unqualified Process here resolves to java.lang.Process and shadows the outer
		 * bririvia.util.Process field.
		 */
		private Process process;

		public StatusChecker(Process process) {
			this.process = process;
			start();
		}

		public void run() {
			while (true) {
				try {
					sleep(1);
				} catch (Exception e) {
				}
				// Waiting for both readers as well as the exit ensures every output chunk has been
				// queued before the type 4 event, since a reader sets finished only after posting
				// its last chunk.
				if (!process.isAlive() && stdoutReader.finished
						&& stderrReader.finished) {
					break;
				}
			}
			ProcessEvent event = new ProcessEvent(4);
			event.exitValue = process.exitValue();
			fireEvent(event);
		}

	}

	private class StreamReader extends Thread {

		private InputStream inputStream;
		private boolean isStdOut;
		/**
		 * volatile so that the StatusChecker thread sees the write made by this thread.
		 */
		private volatile boolean finished;

		public StreamReader(InputStream inputStream, boolean isStdOut) {
			this.inputStream = inputStream;
			this.isStdOut = isStdOut;
			this.finished = false;
			start();
		}

		public void run() {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
				// Each read of up to 256 chars becomes one event, so one line of output may be
				// split across events, or several lines merged into one.
				char[] buf = new char[256];
				while (true) {
					StringBuffer stringBuf = new StringBuffer();
					int read = reader.read(buf, 0, buf.length);
					if (read == -1) {
						break;
					}
					stringBuf.append(buf, 0, read);
					if (stringBuf.length() > 0) {
						ProcessEvent event = new ProcessEvent(isStdOut ? 2 : 3);
						event.output = stringBuf.toString();
						fireEvent(event);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is also reached after an exception, so the StatusChecker can still end.
			finished = true;
		}

	}

}
