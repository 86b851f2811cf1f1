/*
 * One static flag, musicSliderTouched, shared process-wide; nothing here sets it.
 */
package super_.smash.world.bros.scene;

public final class OptionsState {
	public static boolean musicSliderTouched;
}
