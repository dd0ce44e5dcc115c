/*
 * Opens the writable database from TraceDatabase's helper on its own thread, unless one is already
 * set.
 */
package trace.ipc;

/**
 * <p>Title: DbInitThread</p>
 * <p>Description: 数据库初始化线程</p>
 */
public final class DbInitThread extends Thread {

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		if (TraceDatabase.getDatabase() != null) {
			return;
		}

		try {
			TraceDatabase.setDatabase(TraceDatabase.getHelper().getWritableDatabase());
		} catch (Exception e) {
			// On failure the database stays null.
			TraceDatabase.setDatabase(null);
		} finally {
			// The flag is cleared whether opening succeeded or threw.
			TraceDatabase.setInitializing(false);
		}
	}
}
