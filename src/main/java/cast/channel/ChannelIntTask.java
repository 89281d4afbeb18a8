/*
 * Runnable that, when run, hands one int to the result handler of a CastDeviceChannel. This lets
 * the value be delivered on whatever executor runs the task.
 */
package cast.channel;

final class ChannelIntTask implements Runnable {

    final CastDeviceChannel owner;
    final int index;


    ChannelIntTask(final ChannelScope scope, final CastDeviceChannel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // The handler is looked up when the task runs, not when it is built.
        CastDeviceChannel.getResultHandler(owner).handleInt(this.index);
    }
}
