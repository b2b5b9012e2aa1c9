/*
 * Constant event key strings, each prefixed with zm_.
 */
package stat;

public interface ZmGameEvent {
    String ON_Launch = "zm_onlaunch";

    String ON_SHOW = "zm_onshow";

    String ON_LOGIN = "zm_onlogin";

    String ONCE_TIME = "zm_game_time_once";

}
