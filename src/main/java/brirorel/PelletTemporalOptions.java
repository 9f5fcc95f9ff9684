package brirorel;

/**
 * Process-wide options, read when engines are created and networks are checked.
 */
public class PelletTemporalOptions {
	public static boolean USE_DUAL_STAGE_QUERY_ENGINE = true;

	public static boolean USE_COMPOSITION_TABLE_REASONER = true;

	public static boolean ADD_INTERIOR_POINTS_OF_REGION_AXIOM = false;

	/**
	 * Whether the composition table reasoner's INFO progress lines are shown.
	 */
	public static boolean SHOW_COMPOSITION_TABLE_REASONER_PROGRESS = false;
}
