package net.mirerex.afanti.home;

class AutoRefreshTask5 implements Runnable {
    final MaintainAppointmentFragment fragment;

    AutoRefreshTask5(MaintainAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Passing false starts the refresh without keeping the header at full height.
        fragment.ptrFrame.autoRefresh(false);
    }
}
