/*
 * Supplies ListView rows, one per game category, each showing the category name, a "more" area and
 * up to four game tiles. getView inflates a row only when no recycled view is given and stores a
 * ViewHolder in the view's tag. It then rebinds text, visibility and click listeners from the
 * category at that position. The more area starts the category list screen with the type name and
 * id, and each tile starts the game detail screen with that game's download address, id and name.
 * All tile binding runs inside one try block, so a failure on one tile stops binding of the tiles
 * after it.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.activity.QWGameMoreActivity;
import com.dz.qiangwan.bean.GameTypeBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

public class QWGameTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Held as passed; getCount, getItem and getView all index into this same list.
     */
    private List<GameTypeBean.DataBean> dataBeens;
    private Context  context;

    public QWGameTypeAdapter(Context context, List<GameTypeBean.DataBean> dataBeens) {

        this.context = context ;

        this.dataBeens = dataBeens;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataBeens.size();
    }


    @Override
    public GameTypeBean.DataBean getItem(int position) {
        return dataBeens.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {

            // A new row gets its holder attached as the tag, so when this view is passed back in
            // for reuse the same field lookups are kept.
            view = inflater.inflate(R.layout.item_gametype_lv, null);

            holder = new ViewHolder(view);

            view.setTag(holder);

        }

        final GameTypeBean.DataBean dataBean = dataBeens.get(i);

        // Read from the tag on both paths, so the holder matches the view whether it was just
        // inflated or recycled.
        holder = (ViewHolder) view.getTag();

        holder.tvType.setText(dataBean.getType_name());

        // Listeners are set again on every bind so that a click on a recycled row refers to the
        // current category, not the one it showed before.
        holder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点击跳转到更多页面
                Intent intent = new Intent(context, QWGameMoreActivity.class);

                intent.putExtra("type_name", dataBean.getType_name());

                intent.putExtra("type_id", dataBean.getType_id());

                context.startActivity(intent);
            }
        });

        try {

            // Child n of ll is visible only when the category has more than n games: with 3 games
            // and 4 children, children 0 to 2 are VISIBLE and child 3 is INVISIBLE, which keeps
            // its space in the layout.
            for (int n = 0; n < holder.ll.getChildCount(); n++) {
                holder.ll.getChildAt(n).setVisibility(n < dataBean.getGameList().size() ? View.VISIBLE : View.INVISIBLE);
            }

            RelativeLayout rl1 = holder.ll.findViewById(R.id.item_item_1);

            ImageView iv1 = rl1.findViewById(R.id.iv_item_item);

            TextView tv1 = rl1.findViewById(R.id.tv_item_item);

            // Tile 1 shows game 0, and tiles 2 to 4 below use indexes 1 to 3 in the same way. With
            // only two games, get(2) throws IndexOutOfBoundsException, the catch prints it, and
            // tiles 3 and 4 are not rebound.
            ImageLoader.load(dataBean.getGameList().get(0).getIconH5(), iv1);

            tv1.setText(dataBean.getGameList().get(0).getGame_name());

            rl1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, QWGameDetailActivity.class);

                    // The detail screen receives gameUrl, gameId and gameName; the other tiles put
                    // the same keys, and the order of the putExtra calls does not matter to the
                    // Intent.
                    intent.putExtra("gameUrl",  dataBean.getGameList().get(0).getAnd_dow_address());

                    intent.putExtra("gameId",  dataBean.getGameList().get(0).getGame_id());

                    intent.putExtra("gameName", dataBean.getGameList().get(0).getGame_name());

                    context.startActivity(intent);
                }
            });

            RelativeLayout rl2 = holder.ll.findViewById(R.id.item_item_2);

            ImageView iv2 = rl2.findViewById(R.id.iv_item_item);

            TextView tv2 = rl2.findViewById(R.id.tv_item_item);

            ImageLoader.load(dataBean.getGameList().get(1).getIconH5(), iv2);

            tv2.setText(dataBean.getGameList().get(1).getGame_name());

            rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, QWGameDetailActivity.class);

                    intent.putExtra("gameUrl",  dataBean.getGameList().get(1).getAnd_dow_address());

                    intent.putExtra("gameId",  dataBean.getGameList().get(1).getGame_id());

                    intent.putExtra("gameName", dataBean.getGameList().get(1).getGame_name());

                    context.startActivity(intent);
                }
            });

            RelativeLayout rl3= holder.ll.findViewById(R.id.item_item_3);

            ImageView iv3 = rl3.findViewById(R.id.iv_item_item);

            TextView tv3 = rl3.findViewById(R.id.tv_item_item);

            ImageLoader.load(dataBean.getGameList().get(2).getIconH5(), iv3);

            tv3.setText(dataBean.getGameList().get(2).getGame_name());

            rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, QWGameDetailActivity.class);

                    intent.putExtra("gameId",  dataBean.getGameList().get(2).getGame_id());

                    intent.putExtra("gameUrl",  dataBean.getGameList().get(2).getAnd_dow_address());

                    intent.putExtra("gameName", dataBean.getGameList().get(2).getGame_name());

                    context.startActivity(intent);
                }
            });

            RelativeLayout rl4= holder.ll.findViewById(R.id.item_item_4);

            ImageView iv4 = rl4.findViewById(R.id.iv_item_item);

            TextView tv4 = rl4.findViewById(R.id.tv_item_item);

            ImageLoader.load(dataBean.getGameList().get(3).getIconH5(), iv4);

            tv4.setText(dataBean.getGameList().get(3).getGame_name());

            rl4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, QWGameDetailActivity.class);

                    intent.putExtra("gameId",  dataBean.getGameList().get(3).getGame_id());

                    intent.putExtra("gameUrl",  dataBean.getGameList().get(3).getAnd_dow_address());

                    intent.putExtra("gameName", dataBean.getGameList().get(3).getGame_name());

                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Its four fields are filled by ButterKnife.bind, which looks the views up by the ids in the
     * annotations and fails if one is missing.
     */
    static class ViewHolder {
        @BindView(R.id.tv_gameclass_type)
        TextView tvType;

        @BindView(R.id.tv_gameclass_more)
        TextView tvMore;

        @BindView(R.id.ll_item_item)
        LinearLayout ll;

        @BindView(R.id.rl_gametype_more)
        RelativeLayout rlMore;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }

}
