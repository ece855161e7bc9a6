// Stand-in for the app's backend (sign-in, game and billing server), for running and testing on
// this machine only. It keeps its state in memory: users, OTPs, wallets, bets, bank details,
// withdrawals and payment orders. Games, results, notifications and contact details come from
// stubs/data.json. No SMS or payment gateway is reached: each OTP is printed on stdout, and a
// payment order stays unpaid until POST /stub/payments/{orderId}/paid marks it paid. Results are
// declared, and bets settled, only by POST /stub/results {"game_id": N, "number": "NN"}.
// Start: node stubs/server.js [port]   (default 8080)
const http = require('http');
const crypto = require('crypto');
const data = require('./data.json');

const users = {};      // phone -> {id, name, phone, password, wallet}
const otps = {};       // phone -> code (login) ; 'reset:' + phone -> code (password reset)
const tokens = {};     // token -> phone
const bets = [], transactions = [], withdrawals = [], winnings = [];
const banks = {}, orders = {};
let nextId = 1;

function code() { return String(crypto.randomInt(100000, 1000000)); }
function now() { return new Date().toISOString().replace('T', ' ').slice(0, 19); }
function sendCode(key, phone) {
  otps[key] = code();
  console.log(`OTP for ${phone}: ${otps[key]}`);
}
function user(phone, name) {
  if (!users[phone]) {
    const id = nextId++;
    users[phone] = { id, name: name || 'Player', phone, password: '', wallet: 0,
      customer_id: 'CX' + String(id).padStart(8, '0') };
  }
  return users[phone];
}
function record(u, type, amount, description) {
  transactions.push({ id: transactions.length + 1, phone: u.phone, type, amount, description, created_at: now() });
}
function mine(list, u) { return list.filter(x => x.phone === u.phone).reverse(); }
function validPhone(p) { return /^\d{10}$/.test(p || ''); }

const routes = {
  'POST /api/send-otp': (b) => {
    if (!validPhone(b.phone)) return { success: false, message: 'Enter a valid 10-digit number' };
    sendCode(b.phone, b.phone);
    return { success: true, message: 'OTP sent successfully' };
  },
  'POST /api/verify-otp': (b) => {
    if (!otps[b.phone] || otps[b.phone] !== b.otp) return { success: false, message: 'Invalid or expired OTP' };
    delete otps[b.phone];
    const token = crypto.randomBytes(16).toString('hex');
    tokens[token] = user(b.phone).phone;
    return { success: true, message: 'Login successful', token };
  },
  'POST /api/register': (b) => {
    if (!b.name || !validPhone(b.mobile) || !b.password) return { success: false, errors: 'Name, 10-digit mobile and password are required' };
    if (b.password !== b.password_confirmation) return { success: false, errors: 'Passwords do not match' };
    if (users[b.mobile] && users[b.mobile].password) return { success: false, errors: 'Mobile number already registered' };
    const u = user(b.mobile, b.name);
    u.name = b.name; u.password = b.password;
    return { success: true, errors: '', data: { id: u.id, cin: u.customer_id, name: u.name, phone: u.phone, token: null } };
  },
  'POST /api/forgot-password': (b) => {
    if (!users[b.mobile]) return { success: false, message: 'Mobile number not registered' };
    sendCode('reset:' + b.mobile, b.mobile);
    return { success: true, message: 'OTP sent successfully' };
  },
  'POST /api/verify-reset-otp': (b) => otps['reset:' + b.mobile] && otps['reset:' + b.mobile] === b.otp
    ? { success: true, message: 'OTP verified' } : { success: false, message: 'Invalid or expired OTP' },
  'POST /api/reset-password': (b) => {
    if (!otps['reset:' + b.mobile] || otps['reset:' + b.mobile] !== b.otp) return { success: false, message: 'Invalid or expired OTP' };
    if (!b.password || b.password !== b.password_confirmation) return { success: false, message: 'Passwords do not match' };
    delete otps['reset:' + b.mobile];
    users[b.mobile].password = b.password;
    return { success: true, message: 'Password reset successfully' };
  },
  'GET /api/contact': () => ({ success: true, data: data.contact }),
  'GET /api/profile': (b, u) => ({ success: true, data: { name: u.name, password: '', phone: u.phone,
    customer_id: u.customer_id, wallet_amount: u.wallet } }),
  'GET /api/games': () => ({ success: true, notice: data.notice, data: data.games }),
  'POST /api/games/:id/play': (b, u, id) => {
    const game = data.games.find(g => g.id === Number(id));
    if (!game) return { status: false, message: 'Game not found', balance: String(u.wallet) };
    if (game.status.toLowerCase() !== 'open') return { status: false, message: 'Game is closed', balance: String(u.wallet) };
    const numbers = String(b.number || '').split(',').map(n => n.trim()).filter(n => n);
    const amount = Number(b.amount);
    if (!numbers.length || !(amount > 0)) return { status: false, message: 'Enter a number and an amount', balance: String(u.wallet) };
    if (numbers.length * amount > u.wallet) return { status: false, message: 'Insufficient balance', balance: String(u.wallet) };
    const plays = numbers.map(number => {
      u.wallet -= amount;
      const play = { id: bets.length + 1, phone: u.phone, game_id: game.id, game_name: game.game_name, number,
        amount, play_type: b.play_type, palti: !!b.palti, created_at: now() };
      bets.push(play);
      return play;
    });
    record(u, 'debit', numbers.length * amount, `Bet on ${game.game_name}`);
    return { status: true, message: 'Bet placed successfully', plays, balance: String(u.wallet) };
  },
  'GET /api/bet-history': (b, u) => ({ success: true, data: mine(bets, u) }),
  'GET /api/results': (b, u, id, q) => {
    // Without month and year, the month of the newest result is shown.
    const newest = data.results.map(r => r.date).sort().pop() || now();
    const year = q.get('year') || newest.slice(0, 4);
    const month = (q.get('month') || newest.slice(5, 7)).padStart(2, '0');
    const days = {};
    data.results.filter(r => r.date.startsWith(`${year}-${month}`)).forEach(r =>
      (days[r.date] = days[r.date] || []).push({ game_name: r.game_name, correct_answer: r.correct_answer }));
    return { success: true, month, year, data: Object.keys(days).sort().reverse().map(date => ({ date, games: days[date] })) };
  },
  'POST /api/payments/create': (b, u, id, q, host) => {
    const amount = Number(b.amount);
    if (!(amount > 0)) return { success: false, message: 'Enter a valid amount' };
    const orderId = 'ORD' + (Object.keys(orders).length + 1001);
    orders[orderId] = { orderId, phone: u.phone, amount, status: 'pending' };
    return { success: true, message: 'Order created', gatewayResponse: { result: { orderId,
      bhimLink: `upi://pay?pa=sethgmatka@upi&pn=Seth G Matka&am=${amount}&tr=${orderId}&cu=INR`,
      checkLink: `http://${host}/api/payments/status/${orderId}` } } };
  },
  'POST /stub/results': (b) => {
    // A tester's or test's call, never the app's: declares today's result and settles the game's bets.
    const game = data.games.find(g => g.id === Number(b.game_id));
    if (!game) return { success: false, message: 'Game not found' };
    if (!/^\d{2}$/.test(b.number || '')) return { success: false, message: 'Enter a two-digit number' };
    const date = now().slice(0, 10);
    data.results = data.results.filter(r => !(r.date === date && r.game_name === game.game_name));
    data.results.push({ date, game_name: game.game_name, correct_answer: b.number });
    bets.filter(bet => bet.game_id === game.id && !bet.settled).forEach(bet => {
      bet.settled = true;
      if (bet.number.padStart(2, '0') !== b.number) return;
      const u = users[bet.phone], win_amount = bet.amount * 95;
      u.wallet += win_amount;
      record(u, 'credit', win_amount, `Winning on ${game.game_name}`);
      winnings.push({ id: winnings.length + 1, phone: u.phone, game_name: game.game_name, number: b.number, win_amount, created_at: now() });
    });
    return { success: true, message: 'Result declared' };
  },
  'GET /api/payments/status/:id': (b, u, id) => ({ status: orders[id] ? orders[id].status : 'unknown' }),
  'POST /stub/payments/:id/paid': (b, u, id) => {
    if (!orders[id] || orders[id].status !== 'pending') return { success: false };
    orders[id].status = 'paid';
    return { success: true };
  },
  'POST /api/payments/confirm': (b, u) => {
    const order = orders[b.orderId];
    if (!order || order.phone !== u.phone || order.status !== 'paid') return { success: false, message: 'Payment not received' };
    order.status = 'credited';
    u.wallet += order.amount;
    record(u, 'credit', order.amount, 'Money added');
    return { success: true, message: 'Wallet updated', balance: u.wallet };
  },
  'GET /api/bank-details': (b, u) => banks[u.phone] ? { success: true, data: banks[u.phone] } : { success: false, data: null },
  'POST /api/bank-details': (b, u) => {
    if (!b.account_holder || !b.bank_name || !b.account_number || !b.ifsc_code) return { success: false, message: 'All bank fields are required' };
    banks[u.phone] = { account_holder: b.account_holder, bank_name: b.bank_name, account_number: b.account_number, ifsc_code: b.ifsc_code };
    return { success: true, message: 'Bank details saved' };
  },
  'POST /api/withdraw': (b, u) => {
    const amount = Number(b.amount);
    if (!(amount > 0) || !b.bank_name || !b.account_number || !b.ifsc_code) return { success: false, message: 'Enter the amount and bank details' };
    if (amount > u.wallet) return { success: false, message: 'Insufficient balance' };
    u.wallet -= amount;
    withdrawals.push({ id: withdrawals.length + 1, phone: u.phone, amount, status: 'pending', bank_name: b.bank_name,
      account_number: b.account_number, created_at: now() });
    record(u, 'debit', amount, 'Withdrawal request');
    return { success: true, message: 'Withdrawal request submitted' };
  },
  'GET /api/withdraw-history': (b, u) => ({ success: true, data: mine(withdrawals, u) }),
  'GET /api/transactions': (b, u) => ({ success: true, data: mine(transactions, u) }),
  'GET /api/winning-history': (b, u) => ({ status: true, data: mine(winnings, u) }),
  'GET /api/notifications': () => ({ success: true, data: data.notifications }),
};
// Routes that work without a signed-in user.
const open = ['send-otp', 'verify-otp', 'register', 'forgot-password', 'verify-reset-otp', 'reset-password',
  'contact', 'games', 'results', 'payments/status/:id', ':id/paid'];

function match(method, path) {
  for (const key of Object.keys(routes)) {
    const [m, pattern] = key.split(' ');
    const re = new RegExp('^' + pattern.replace(':id', '([^/]+)') + '$');
    const found = m === method && path.match(re);
    if (found) return { key, handler: routes[key], id: found[1] };
  }
  return null;
}

const server = http.createServer((req, res) => {
  let body = '';
  req.on('data', c => body += c);
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost');
    const route = match(req.method, url.pathname);
    const reply = (status, obj) => {
      res.writeHead(status, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(obj));
    };
    if (!route) return reply(404, { success: false, message: 'Not found' });
    const phone = tokens[(req.headers.authorization || '').replace(/^Bearer /, '')];
    if (!phone && !open.some(o => route.key.endsWith(o))) return reply(401, { success: false, status: false, message: 'Unauthenticated' });
    let json = {};
    try { json = body ? JSON.parse(body) : {}; } catch (e) { return reply(400, { success: false, message: 'Bad JSON' }); }
    reply(200, route.handler(json, users[phone], route.id, url.searchParams, req.headers.host));
  });
});
server.listen(Number(process.argv[2] || 8080), '127.0.0.1', () =>
  console.log(`Stand-in server on http://localhost:${server.address().port}/api/`));
