// The README's example: a game's calls to MusicPlayer, each step printed.
public class MusicPlayerExample {

    public static void main(String[] args) throws Exception {
        MusicPlayer music = new MusicPlayer();
        music.playTitle();
        // The state is read straight from the titlePlayer field, and reading it again after each
        // sleep shows how it changed while the tune ran.
        System.out.println("title started: state " + music.titlePlayer.getState());
        Thread.sleep(3000);
        System.out.println("title ended: state " + music.titlePlayer.getState());
        music.stopTitle();
        music.playIngame();
        System.out.println("in-game started: state " + music.ingamePlayer.getState());
        Thread.sleep(5000);
        System.out.println("in-game after 5 s: state " + music.ingamePlayer.getState());
        music.stopIngame();
        System.out.println("in-game stopped");
        // Sound effects are chosen by index, and the 300 ms pause keeps the two effects from
        // starting together.
        music.playSound(0);
        Thread.sleep(300);
        music.playSound(4);
        System.out.println("sound effects 0 and 4 played");
    }
}
