/*
 * Callback interface with start and end hooks, each given the VoicePlayer involved.
 */
package voice.encoder;

public interface VoicePlayerListener {

	void onPlayStart(VoicePlayer player);

	void onPlayEnd(VoicePlayer player);
}
