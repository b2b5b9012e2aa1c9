// Stand-in for the game engine's runtime proxy type, which the host app implements.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
