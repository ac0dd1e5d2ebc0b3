/*
 * Stand-in for another project's settings class (www.utils.Settings), which no registry serves:
 * the plain values the wrapper test harness reads. See README, "Stand-ins".
 */
package www.utils;

public class Settings {

	/**
	 * A time norm: error(t) says whether t is within it.
	 */
	public static class Norm {
		private long limit;

		public Norm(long limit) {
			this.limit = limit;
		}

		public boolean error(long time) {
			return time <= limit;
		}
	}

	public static class QueryTime {
		private Norm processTime = new Norm(Long.MAX_VALUE);
		private Norm commitTime = new Norm(Long.MAX_VALUE);
		private Norm sum = new Norm(Long.MAX_VALUE);

		public Norm getProcessTimeNorm() {
			return processTime;
		}

		public Norm getCommitTimeNorm() {
			return commitTime;
		}

		public Norm getSumNorm() {
			return sum;
		}
	}

	public static int TEST_RUNS = 1;

	public static boolean measureBlow = false;

	public static boolean isProva = true;

	public static QueryTime queryTime = new QueryTime();
}
