/*
 * Keeps the thread that runs it waiting on InputHandler's shared lock until setFinished(true) sets
 * the flag and wakes it; an interrupt is printed and the loop goes on.
 */
package unnamed;

final class NotifyLoop implements Runnable {
    private final InputHandler display;
    private boolean finished;
    NotifyLoop(InputHandler display) {
        this.display=display;
    }

    public final void run() {
        while (!finished) {
            synchronized (InputHandler.getLock()) {
                try {
                    // The 50 ms timeout makes the loop recheck finished even when no notify
                    // arrives.
                    InputHandler.getLock().wait(50);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    public final void setFinished(boolean finished) {
        this.finished = finished;
        synchronized (InputHandler.getLock()) {
            InputHandler.getLock().notify();
        }
    }

}
