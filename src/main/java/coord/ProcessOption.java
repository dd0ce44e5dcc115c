/*
 * Carries the switches for processing a track: denoising, vacuating, map matching, a radius filter
 * threshold and the transport mode used for matching. Setters return the same instance so options
 * can be chained, and the public fields allow direct writes as well.
 */
package coord;

/**
 * 
 * <p> 
 * TRACK PROCESS OPTION ENTITY
 * </p>
 * 
 */
public class ProcessOption {
	
	/**
	 * Keeps the field defaults: denoise and vacuate on, map matching off, threshold 0 and driving
	 * mode.
	 */
	public ProcessOption() {
		
	}
	
	/**
	 * Every field is overwritten, so a null transportMode here replaces the driving default.
	 */
	public ProcessOption(final boolean needDenoise, final boolean needVacuate, 
			final boolean needMapMatch, final int radiusThreshold, 
			final TransportMode transportMode) {
		this.needDenoise = needDenoise;
		this.needVacuate = needVacuate;
		this.needMapMatch = needMapMatch;
		this.radiusThreshold = radiusThreshold;
		this.transportMode = transportMode;
	}
	
	/**
	 * 是否需要去噪
	 * 
	 */
	public boolean needDenoise = true;
	
	/**
	 * 是否需要抽稀
	 * 
	 */
	public boolean needVacuate = true;
	
	/**
	 * 是否需要绑路
	 * 
	 */
	public boolean needMapMatch = false;
	
	/**
	 * 精度过滤阀值
	 * 
	 */
	public int radiusThreshold = 0;
	
	/**
	 * 绑路方式
	 * 
	 */
	public TransportMode transportMode = TransportMode.driving;

	public int getRadiusThreshold() {
		return radiusThreshold;
	}

	public TransportMode getTransportMode() {
		return transportMode;
	}

	public boolean isNeedDenoise() {
		return needDenoise;
	}
	
	public boolean isNeedMapMatch() {
		return needMapMatch;
	}
	
	public boolean isNeedVacuate() {
		return needVacuate;
	}
	
	public ProcessOption setNeedDenoise(boolean needDenoise) {
		this.needDenoise = needDenoise;
		return this;
	}

	public ProcessOption setNeedMapMatch(boolean needMapMatch) {
		this.needMapMatch = needMapMatch;
		return this;
	}

	public ProcessOption setNeedVacuate(boolean needVacuate) {
		this.needVacuate = needVacuate;
		return this;
	}

	/**
	 * Stores any int without a range check; for example new
	 * ProcessOption().setNeedMapMatch(true).setRadiusThreshold(20) returns one object with map
	 * matching on and a threshold of 20.
	 */
	public ProcessOption setRadiusThreshold(int radiusThreshold) {
		this.radiusThreshold = radiusThreshold;
		return this;
	}

	public ProcessOption setTransportMode(TransportMode transportMode) {
		this.transportMode = transportMode;
		return this;
	}
	
	@Override
	public String toString() {
		return "ProcessOption [needDenoise=" + needDenoise + ", needVacuate="
				+ needVacuate + ", needMapMatch=" + needMapMatch
				+ ", radiusThreshold=" + radiusThreshold + ", transportMode="
				+ transportMode + "]";
	}
}
