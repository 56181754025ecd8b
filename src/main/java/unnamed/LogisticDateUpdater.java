/*
 * Labels each tracking entry of a logistics result with a date heading, shows the list, then shows
 * the time since the last entry. Entries are walked in order. The view's stored year, month and
 * day hold the date of the previous heading, so only the first entry of each new day gets a label
 * and the rest get "". After the loop those stored fields are reset to today. A failed result
 * instead posts LogisticViewRefresher to show the server's message.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticDateUpdater implements Runnable {
    final LogisticFetchRunnable owner;
    final LogisticResult response;

    LogisticDateUpdater(final LogisticFetchRunnable task, final LogisticResult result) {
        owner = task;
        response = result;
    }

    @Override
    public final void run() {
        if (response.result.success) {
            for (int i = 0; i < response.data.items.size(); i++) {
                try {
                    final LogisticItem item = (LogisticItem) response.data.items.get(i);
                    // Each time is parsed with the view's date format; an entry that fails to
                    // parse is printed and skipped and keeps whatever label it had.
                    final Date date = WeShopLogisticView.getDateFormat(owner.listener.view)
                            .parse(item.time);
                    // The first entry always gets a heading and seeds the stored date for the
                    // comparisons that follow.
                    if (i == 0) {
                        WeShopLogisticView.setYear(owner.listener.view,
                                date.getYear());
                        WeShopLogisticView.setMonth(owner.listener.view,
                                date.getMonth());
                        WeShopLogisticView.setDay(owner.listener.view,
                                date.getDate());
                        // The label is the text between the first "-" and the first space, so for
                        // a time of the form Y-M-D h:m:s it is M-D.
                        item.label = item.time
                                .substring(item.time.indexOf("-") + 1,
                                        item.time.indexOf(" "));
                    } else {
                        // An entry on the same calendar day as the previous heading gets an empty
                        // label, which makes the adapter hide its date row.
                        if (WeShopLogisticView.getYear(owner.listener.view) == date.getYear()
                                && WeShopLogisticView
                                .getMonth(owner.listener.view) == date.getMonth()
                                && WeShopLogisticView.getDay(owner.listener.view) == date
                                .getDate()) {
                            item.label = "";
                        } else {
                            WeShopLogisticView.setYear(owner.listener.view,
                                    date.getYear());
                            WeShopLogisticView.setMonth(owner.listener.view,
                                    date.getMonth());
                            WeShopLogisticView.setDay(owner.listener.view,
                                    date.getDate());
                            item.label = item.time
                                    .substring(item.time.indexOf("-") + 1,
                                            item.time.indexOf(" "));
                        }
                        // Only entries after the first that start a new day reach this check, so
                        // the first entry keeps its M-D label.
                        if (!item.label.equals("")) {
                            final Date current = new Date();
                            if (date.getYear() == current.getYear()
                                    && date.getMonth() == current.getMonth()
                                    && date.getDate() == current.getDate()) {
                                item.label = WeShopLogisticView
                                        .getResources(owner.listener.view).getString(
                                                R.string.logistic_today);
                            }
                            // The entry's date is shifted by CalendarDate.add(1) and compared with
                            // today's; a match replaces the heading with the yesterday string.
                            CalendarDate dateTomorrow = new CalendarDate(date);
                            dateTomorrow.add(1);
                            if (dateTomorrow.getYear() == current.getYear()
                                    && dateTomorrow.getMonth() == current
                                    .getMonth()
                                    && dateTomorrow.getDay() == current
                                    .getDate()) {
                                item.label = WeShopLogisticView
                                        .getResources(owner.listener.view).getString(
                                                R.string.logistic_yesterday);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The adapter gets the same list with its labels filled in, then is told to redraw.
            WeShopLogisticView.getAdapter(owner.listener.view).setItems(
                    response.data.items);
            WeShopLogisticView.getAdapter(owner.listener.view)
                    .notifyDataSetChanged();
            try {
                // With no entries nothing below runs, so the elapsed text keeps its previous
                // value.
                if (response.data.items.size() > 0) {
                    final Date now = new Date();
                    // Resets the stored date to today, dropping the previous-heading state left by
                    // the loop.
                    WeShopLogisticView.setYear(owner.listener.view, now.getYear());
                    WeShopLogisticView
                            .setMonth(owner.listener.view, now.getMonth());
                    WeShopLogisticView.setDay(owner.listener.view, now.getDate());
                    // Elapsed time is measured from the last entry in the list.
                    final Date lastDate = WeShopLogisticView
                            .getDateFormat(
                                    owner.listener.view)
                            .parse(((LogisticItem) response.data.items
                                    .get(
                                            response.data.items.size() - 1)).time);
                    // Milliseconds become whole days by integer division. Example: a gap of
                    // 180,000,000 ms is 50 hours, giving days 2.
                    final long days = (now.getTime() - lastDate
                            .getTime())
                            / 1000
                            / 24
                            / 60
                            / 60;
                    // Whole hours minus the full days; for the same 50-hour gap, 50 - 2*24 gives
                    // 2.
                    final long hours = (now.getTime() - lastDate
                            .getTime())
                            / 1000
                            / 60
                            / 60
                            - (days * 24);
                    // "#" is replaced by the days, "*" by the remaining hours
                    WeShopLogisticView
                            .getDaysText(
                                    owner.listener.view)
                            .setText(
                                    WeShopLogisticView
                                            .getResources(
                                                    owner.listener.view)
                                            .getString(
                                                    R.string.logistic_elapsed)
                                            .replace("#", String.valueOf(days))
                                            .replace("*",
                                                    String.valueOf(hours)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // On a failed result the server's message is shown through LogisticViewRefresher,
            // posted to the view's handler.
            WeShopLogisticView.getHandler(owner.listener.view).post(
                    new LogisticViewRefresher(this));
        }
    }
}
